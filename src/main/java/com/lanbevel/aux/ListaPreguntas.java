/*
 * Supplies quiz questions from a ring buffer that background threads fill with questions
 * downloaded as JSON. The constructor sets the API URL, builds a ring of tam slots and starts a
 * thread that requests tam questions at the current difficulty; a null reply sets the error flag.
 * obtenerPregunta reads at its own cursor and, near the start of each lap, starts another thread
 * that requests tam/2 more. The ring's write cursor places each new batch after the previous one.
 */
package com.lanbevel.aux;

import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListaPreguntas {
	private int _pos = 0;
	private int _tam = 0;
	/**
	 * One-slot array that funcAux.obtenerJSONObject writes its error code into.
	 */
	private int _myError [] = new int [1];
	private int _dificultad = 0;

	/**
	 * Written by the first download thread and read through isError.
	 */
	private boolean _error = false;

	// Api
	private static String URL_PREGUNTAS = "http://quiz.example/api/api.php";
	private static String ARG_PREGUNTAS = "preguntas";

	Thread _thread_cargarPregntas;

	// LC
	private listaCircular<Pregunta> _lc;

	public ListaPreguntas(int tam_, int dificultad_, String api) {
		// The field is static, so the URL from the most recently constructed instance applies to
		// every instance.
		URL_PREGUNTAS = api;
		Log.d("UREL PREGS:", "= "+URL_PREGUNTAS+ " + "+api);
		_error = false;
		// tam_ must be above 0, because both the ring and obtenerPregunta take a modulo by it.
		_lc = new listaCircular<Pregunta>(tam_);
		_pos = 0;
		_tam = tam_;
		_dificultad = dificultad_;

		_thread_cargarPregntas = new Thread() {
			public void run() {
				JSONObject pregunta = descargarPreguntas(getTam(),getDificultad());
				if (pregunta == null) {
					System.out.println("Descargar PREGUTNAS ---> ES NULLLLLLLLLLLLLLLL");
					_error=true;
				}
				else
				{
					insertarPreguntas(pregunta);
				}

			}
		};
		// Returns before the download completes, so early reads can find empty slots.
		_thread_cargarPregntas.start();
	}
	public boolean isError()
	{
		return _error;
	}

	private void insertarPreguntas(JSONObject object)
	{
		JSONArray arrayPreguntas = funcAux.obtenerJSONArray(object, ARG_PREGUNTAS);
		for(int i=0; i<arrayPreguntas.length();i++)
		{
			try {
				JSONObject preguntaJSON = arrayPreguntas.getJSONObject(i);
				String pre = preguntaJSON.getString("pregunta").trim();
				String IdPregunta = preguntaJSON.getString("id").trim();
				String respuesta = preguntaJSON.getString("respuesta").trim();
				// "porcentaje" arrives as a string and is parsed to int; a JSONException skips
				// only that entry.
				int porcentaje = Integer.parseInt
						(preguntaJSON.getString("porcentaje").trim());
				Pregunta p = new Pregunta(pre, IdPregunta,respuesta, porcentaje);
				// Each insert advances the ring's write cursor, so a batch larger than tam
				// overwrites its own earliest entries.
				this.getListaCiruclar().insertarPregunta(p);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public int getTam() {
		return _tam;
	}

	public int getDificultad() {
		return _dificultad;
	}

	public void setDificultad(int dificultad_) {
		_dificultad = dificultad_;
	}

	private JSONObject descargarPreguntas(int cant_, int dificultad_) {

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("op", "preguntas"));
		params.add(new BasicNameValuePair("dificultad", "" + dificultad_));
		params.add(new BasicNameValuePair("cantidad", "" + cant_));

		JSONObject preguntas = funcAux.obtenerJSONObject(URL_PREGUNTAS,
				params, funcAux.GET, _myError);
		return preguntas;
	}

	public Pregunta obtenerPregunta() {
		// Null when that slot has not been filled yet, since SparseArray.get returns null for an
		// absent key.
		Pregunta cad = _lc.obtenerPregunta(_pos);
		_pos = ((_pos + 1) % _tam);
		// _pos is already below _tam, and integer division makes this true for _pos 0 and 1; with
		// tam 10, reading slots 9 and 0 each start a refill.
		if (((_pos % _tam) / 2) == 0) {
			_thread_cargarPregntas = new Thread() {
				public void run() {
					// Fetches half a ring; a null reply is dropped without touching _error.
					JSONObject pregunta = descargarPreguntas(getTam() / 2,
							getDificultad());
					if (pregunta != null) {
						insertarPreguntas(pregunta);
					}
				}
			};
			_thread_cargarPregntas.start();
		}
		return cad;
	}

	public listaCircular<Pregunta> getListaCiruclar() {
		return _lc;
	}

	public class Pregunta {
		private String _pregunta, _Id;
		private String _respuesta;
		private int _porcentaje = 0;

		public Pregunta(String pregunta_, String Id_,String respuesta_,
				int porcentaje_) {
			_pregunta = pregunta_;
			_Id = Id_;
			_respuesta = respuesta_;
			_porcentaje = porcentaje_;

		}

		public String getPregunta() {
			return _pregunta;
		}

		public String getId() {
			return _Id;
		}

		public String getRespuesta() {
			return _respuesta;
		}

		public int getPorcentaje() {
			return _porcentaje;
		}
	}

	/**
	 * The ring has its own write cursor, which wraps and overwrites the oldest slot. tam must be
	 * above 0 or the modulo throws ArithmeticException. Its methods are synchronized so that the
	 * thread waiting in Juego.pregunta sees the questions that the download thread inserts.
	 */
	public class listaCircular<T> {
		private int _tam = 0;
		private int _pos = 0;
		/**
		 * Keyed by slot index, so it never holds more than tam entries.
		 */
		private SparseArray<T> _lista;

		public listaCircular(int tam_) {
			_tam = tam_;
			_pos = 0;
			_lista = new SparseArray<T>();
		}

		public synchronized void insertarPregunta(T pregunta_) {
			_lista.put(_pos, pregunta_);
			_pos = (_pos + 1) % _tam;
		}

		public synchronized T obtenerPregunta(int pos_) {
			return _lista.get(pos_);
		}

		public synchronized int obtenerTamanyo() {
			return _lista.size();
		}
	}
}
