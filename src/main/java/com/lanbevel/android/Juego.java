/*
 * Runs one quiz screen where each question's answer is hidden with asterisks in the panel. Letter
 * and digit presses on the on-screen keyboard reveal the matching positions while a progress bar
 * runs; the question ends when the word is complete, when the bar calls back, or when Siguiente is
 * tapped. Login, question loading and score submission each run on a worker thread and post their
 * results back through a Handler created on the UI thread. comprobarRespuesta switches between the
 * question screen and the score screen using the visible flag. The score is first estimated
 * locally from formulas sent by the server, then replaced by the server's reply.
 */
package com.lanbevel.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.lanbevel.aux.Clasificacion;
import com.lanbevel.aux.Evaluador;
import com.lanbevel.aux.ListaPreguntas;
import com.lanbevel.aux.Llamada;
import com.lanbevel.aux.MyCallback;
import com.lanbevel.aux.ParserJSON;
import com.lanbevel.componentes.BarraProgreso;
import com.lanbevel.componentes.Botones;
import com.lanbevel.componentes.Dificultad;
import com.lanbevel.componentes.Panel;
import com.lanbevel.componentes.RateMyApp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the listener for the interstitial ad, so the ad can be shown as soon as it
 * arrives.
 */
public class Juego extends Activity implements AdListener{

		
	private Panel panel;
	

	/**
	 * Letter and digit key presses for the current question, right or wrong; pregunta resets it
	 * and Evaluador receives it when scoring.
	 */
	private int _num_clicks=0;
	/**
	 * Percentage that came with the current question; passed unchanged to Evaluador.
	 */
	private int _porcentaje=0;
	
	/**
	 * Number of score screens shown, returned to the calling activity by onBackPressed.
	 */
	private int	numero_preguntas =0;
	private boolean startBarra=false;
	
	
	/**
	 * Running score: set from the login reply, replaced by the local estimate in
	 * cargarDatosPuntuacionLOCAL, then by the server's reply.
	 */
	private int puntuacion_actual = 0;
	/**
	 * Last score the server confirmed; the +N or -N shown after each question is measured against
	 * it.
	 */
	private int puntuacion_anterior = 0;
	
	

		/**
		 * Question source for the current difficulty; created in loggin and rebuilt when a new
		 * difficulty is picked.
		 */
		private ListaPreguntas lp;
	
	
		private int dificultad;//1 facil, 2 medio,3 dificil
		private String usuario;
		private String idFacebook;
		private boolean facebook;
		private String deviceId;
		private String id_usuario;//Utilizado para la puntuación
	
		
	
	private String pregunta;
	private String IdPregunta;
	private String respuesta;
	
	
	
	/**
	 * Taken from the login reply's calculo object and handed to Evaluador, one for a success and
	 * one for a failure.
	 */
	private String formula_acierto,formula_fallo;
			
			
	
	
	/**
	 * Count of the answer's characters that appear in letras, spaces excluded; contador reaching
	 * it completes the word.
	 */
	private int _tam_respuesta = 0;
	
	private Botones teclado;
	private TextView tPregunta,tPuntos;
	private TextView tDificultad;
	private Clasificacion clasificacion;
	/**
	 * Revealed answer positions; each matching position of every accepted key press adds one.
	 */
	private int contador = 0;
	 /**
	  * False while a question is being played, true while the score screen shows;
	  * comprobarRespuesta reads it to choose the next screen.
	  */
	 boolean visible=false;
	private Button ButtonAtras;
	private Button ButtonSiguiente;
	private  Button bRanking; 
	private InputMethodManager tecsoft;
	
	private  ProgressBar progressBar;
	
	
	BarraProgreso barraProgreso;
	private ImageView imageView;
	/**
	 * The guessable characters: the ASCII letters in both cases and the ten digits, 62 in all. Any
	 * other character in an answer, such as an accented letter or punctuation, is visible from the
	 * start and is never counted.
	 */
	private String letras="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	
	private InterstitialAd interstitial;
	private AdRequest adRequest;
	/**
	 * Score screens since onCreate; every fifteenth one requests an interstitial.
	 */
	private int contadorInterstitial=0;
	
	String mensajeErrorServidor;
	
	//Thread de respuesta
	Thread thread_login,thread_log,thread_pregunta;
	
	private static String ARG_PANTALLA="JUEGO";
	private static String ARG_ACCION="BUTTON_CLICK";
	/**
	 * Size passed to every new ListaPreguntas.
	 */
	private static int TAM_LISTAPREGUNTAS=20;
	
	RateMyApp rate;
	
	/**
	 * The interstitial and its request are rebuilt on each start, so they exist before any score
	 * screen can use them. mensajeErrorServidor is also read here, for cerrar_actividad.
	 */
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this); 
		//Mensaje de Error Textos
		mensajeErrorServidor=this.getResources().getString(R.string.error_no_conexion);	
		
		//Activando Anuncios Intersticiales
		interstitial = new InterstitialAd(this, this.getResources().getString(R.string.interstitial));
		//Preparando Anuncios Intersticiales
		adRequest = new AdRequest();
		
	}

	

	public void onReceiveAd(Ad ad) {
        Log.d("OK", "Received ad");
        // Only the interstitial is shown; any other ad that reaches this listener is just logged.
        if (ad == interstitial) {
          interstitial.show();
        }
      }


	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this); 
	}

	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		tPregunta=(TextView)findViewById(R.id.textPregunta);
		tPregunta.setText("");
		
		Log.d("ACTUALIZADO","CCCCCCCCCCCCCC");
		
		
		clasificacion=new Clasificacion();
		teclado=(Botones) findViewById(R.id.teclado);
		panel =(Panel) findViewById(R.id.panel1);
		
		teclado.callback = new MyCallback() {		
			
			@Override
			public void callbackCallString(String caracter) {
				// Lowercased so that letra_en_palabra, which compares against a lowercased answer,
				// finds a match; mostrar_letras checks both cases itself.
				caracter=caracter.toLowerCase();
				//Lógica del juego
				//Preguntarse si es letra
				
				if(esletra(caracter)){
					_num_clicks++;
					if(letra_en_palabra(caracter))
					{
						mostrar_letras(caracter);
						// Example: the answer Ana has _tam_respuesta 3. Pressing a reveals
						// positions 0 and 2, making contador 2; pressing n brings it to 3 and ends
						// the question as a success.
						if(contador>=_tam_respuesta){
							
							// Set before comprobarRespuesta so that the score screen and the
							// scoring request both see a success.
							acierto=1;
							
							// Agotamos todas las letras, pasar a la pantalla de puntuación
							comprobarRespuesta();
						}	
					}
					else
					{
						// Penalizar al usuario
						barraProgreso.incremente(PENALIZACION);
					}
				}
			}
			@Override
			public void callbackCall() {
				
			}
			@Override
			public void callbackCallInt(Integer valor) {
				
			}
		};
		
		// Must run before loggin and clickEvent, because it reads the difficulty and user data
		// from the intent and looks up the buttons that clickEvent wires.
		initVariables();	
		
		mostrar_publicidad();
		
		//Iniciar logueo
	
		loggin();
		Log.d("Calling pregunta", "Llamamos a pregunta");
		// Relies on lp, which loggin has just created on this thread; the two workers then run at
		// the same time.
		pregunta();
		clickEvent();
		
		
	}
		
	
		/**
		 * Copies every answer position that matches the key into cad, then repaints the panel.
		 * Digits are compared as they are; letters are compared in lower and upper case so the
		 * answer's own casing is kept. Example: key a on the answer Ana gives A*a.
		 */
		void mostrar_letras(String caracter){
			//Tenemos problema con las tildes y signos de puntuación
			
			
			char cara;
			if(  Character.isDigit( caracter.charAt(0))  ){
				cara=caracter.charAt(0);
				for(int i=0;i<original.length;i++)
				{
					
					if(original[i]==cara){
						cad[i]=caracter.charAt(0);
						contador++;
					}
					
				}	
			}
			else{
				
				
				
				char miniscula=caracter.charAt(0);
				char mayscula=caracter.toUpperCase().charAt(0);
				for(int i=0;i<original.length;i++)
				{
					if(original[i]==miniscula)
					{
						cad[i]=miniscula;
						contador++;
					}
					if(original[i]==mayscula)
					{
						cad[i]=mayscula;
						contador++;
					}
				}	
			}
			
			panel.pintar(new String(cad));
			
		}
		
		/**
		 * Case-insensitive test against the whole answer; callers pass a single lowercased key.
		 */
		private boolean letra_en_palabra(String caracter){
			String a= new String (original).toLowerCase();

			return a.contains(caracter);
		}
		/**
		 * True when the one-character string is one of the 62 characters in letras.
		 */
		private boolean esletra(String caracter) {
			return letras.contains(caracter);
				
				
			}
		/**
		 * Loads the layout's banner ad with a new request.
		 */
		void mostrar_publicidad(){
			AdView adView = (AdView)this.findViewById(R.id.adView);
			adView.loadAd(new AdRequest());
			
		}
		void mostrar_teclado(){
			//Aparecer Teclado
			tecsoft =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			     tecsoft.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_NOT_ALWAYS);
		}
		/**
		 * Uses tecsoft, which only mostrar_teclado assigns.
		 */
		void esconder_teclado(){
			//Ocultar teclado
			tecsoft.hideSoftInputFromWindow(tPregunta.getWindowToken(), 0);
		}
		
		/**
		 * Starts a new BarraProgreso on the layout's progress bar for each question. Its
		 * no-argument callback calls comprobarRespuesta, which ends the question the same way as
		 * completing the word or tapping Siguiente.
		 */
		void iniciarBarra(){
			
			progressBar=(ProgressBar)findViewById(R.id.progressBar);
			barraProgreso=new BarraProgreso();
			
			Log.d("Fallo:", "1");
		   
			barraProgreso.callback = new MyCallback() {		
				
				@Override
				public void callbackCallString(String valor) {
					
				}
				@Override
				public void callbackCall() {
					comprobarRespuesta();
				}
				@Override
				public void callbackCallInt(Integer valor) {
					
				}
			};
			Log.d("Fallo:", "4");
			barraProgreso.execute(progressBar);
			
		}
	/**
	 * Returns the platform's Settings.Secure ANDROID_ID, which is sent as dev_id with the ranking
	 * page request.
	 */
	String obtenerDevideID(){
		return Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID); 
	}

	 
	void clickEvent(){
		
		
		
		bRanking = (Button) findViewById(R.id.buttonRanking);
		bRanking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EasyTracker.getTracker().sendEvent(ARG_PANTALLA, ARG_ACCION, "ranking", 6L);
				TextView tPosicion = (TextView) findViewById(R.id.TextPosicionPuntos);
				// Reads the player's position from the label that the login and scoring replies
				// fill in.
				int posicion=Integer.parseInt(tPosicion.getText().toString());
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
				       Uri.parse(getResources().getString(R.string.URL_POSICION)+"?"+"&posicion="+posicion+"&dev_id="+obtenerDevideID()));
				       startActivity(browserIntent);

			}
			
		});
		
		
		// Leaves through onBackPressed so that the question count is returned to the caller.
		ButtonAtras.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			 {
				EasyTracker.getTracker().sendEvent(ARG_PANTALLA, ARG_ACCION, "atrás", 5L);
				 onBackPressed();
			 }  
		});
		
		// Siguiente is only visible on the score screen, where visible is true, so
		// comprobarRespuesta loads the next question.
		ButtonSiguiente.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			 {
				EasyTracker.getTracker().sendEvent(ARG_PANTALLA, ARG_ACCION, "siguiente", 4L);
					 comprobarRespuesta();
			 }  
		});
		
	}
	
	/**
	 * Sends the login request on a worker thread and handles the reply on the UI thread. There,
	 * cargarDatosLoggin fills in the score, position, formulas and ranking, or error() shows a
	 * toast and closes the activity.
	 */
	void loggin(){
		// Created on the UI thread, so the posted Runnable runs there and may touch views.
		final Handler handler = new Handler();
		
		
		final ProgressDialog progressDialog=ProgressDialog.show(this, getResources().getString(R.string.login), getResources().getString(R.string.cargando), true);
		progressDialog.show();
		
		Log.d("url a lista","URL?? "+getResources().getString(R.string.URL_API));
		//Lanzar hilo para cargas todas las preguntas
		lp=new ListaPreguntas(TAM_LISTAPREGUNTAS,dificultad,getResources().getString(R.string.URL_API));
		
		
		// lp already exists when this thread starts, so pregunta, called right after loggin, can
		// poll it.
		thread_login = new Thread() {
            public void run() {
            	final ParserJSON parser =lanzarLoggin();
            	
                handler.post(new Runnable() {
                        @Override
						public void run() {
                        	startBarra=false;
                        
                            // Login counts as failed if there is no reply, the reply's status is
                            // false, or the question list has reported an error.
                            if(parser!=null && parser.Status() && !lp.isError()){
                            	startBarra=true;
                            	cargarDatosLoggin(parser);
                            	 progressDialog.dismiss();
                            }
                            else{
                            	
                            	Log.d("Logging eerror","No se ha podido loguear");
                            	progressDialog.dismiss();
                            	error();
                            
                            }
                           
                        }
                    });
            }
        };
        thread_login.start();
            
    }
	/**
	 * On a worker thread, waits until lp holds at least one question. Then, on the UI thread, it
	 * takes that question, masks it into the panel and starts a progress bar. Called from onCreate
	 * and again from pantallaPregunta for each later question.
	 */
	void pregunta(){
		
                    	_num_clicks=0;
                    	Handler handler = new Handler();
            	
            	        thread_pregunta = new Thread() {
                        public void run() {
                        	
                        	// Polls without sleeping until the list holds a question.
                        	while(lp.getListaCiruclar().obtenerTamanyo()<1)
                        	{
                        		}
                        	
                        	
                        	handler.post(new Runnable() {
                                @Override
								public void run() {
                    	
		                            
                    
		                            ProgressDialog progressDialog=null;
		                            boolean cargado=false;
		                             // Checked again on the UI thread. The progress dialog is
		                             // shown at most once, and a list error dismisses it and
		                             // closes the activity.
		                             while(lp.getListaCiruclar().obtenerTamanyo()<1)
		                             {
		                            	
		                            	if(cargado==false)
		                            	{
		                            		cargado=true;
		                            		
		                            		progressDialog=ProgressDialog.show(Juego.this, getResources().getString(R.string.login), getResources().getString(R.string.cargando), true);
		                            		progressDialog.show();
		                            	
		                            	}
		                            	if(lp.isError()){
		                            		if(progressDialog!=null)
		                            			progressDialog.dismiss();
		                            		Log.d("Pregunta eerror","No se ha podido preguntear");
		                            		finish();
		                            		error();
		                            	    return;
		                            	}
		                             }
		                             if(progressDialog!=null)
		                            	 progressDialog.dismiss();
		                            
		                             
		                    		//Obtener primera pregunta
		                             //Return puede ser null
		                    		cargarDatosPregunta(lp.obtenerPregunta());	                            
		                    		
		                    		//Pasar datos a campos
		                    		llenarTextFields(); 
		                    		// Runs after cargarDatosPregunta has set respuesta and
		                    		// llenarTextFields has built the mask from it.
		                    		iniciarBarra();
		                    		
		                    		
		                        	
		                        }
		                    });
            	}
		        };
		        thread_pregunta.start();
                            
    }
	
	
	
	/**
	 * Scores the finished question twice. First, on the UI thread, it evaluates the server formula
	 * for a success or a failure. Then it sends the result to the server on a worker thread, and
	 * the reply overwrites the local figures. Example: puntuacion_actual 100 and an evaluated 12.6
	 * give 113.
	 */
	void puntuacion(int tiempo_){
		
		// Created here on the UI thread so the server reply is applied there.
		Handler handler = new Handler();
        barraProgreso.resetBarra(45);
         startBarra=false;
        int nueva_puntuacion,nueva_posicion;
        // acierto selects both the formula and the ranking lookup: evalua_arriba for a success,
        // evalua_abajo for a failure.
        if(acierto!=0){
        	float eve=Evaluador.evaluar(formula_acierto,_porcentaje,tiempo_,_tam_respuesta,_num_clicks);
        	nueva_puntuacion=puntuacion_actual+Math.round(eve);
        	Log.d("nueva_puntuacion ACIERTO "," " + nueva_puntuacion);
        	nueva_posicion=clasificacion.evalua_arriba(nueva_puntuacion);
        	Log.d("nueva_posicion ACIERTO "," " + nueva_posicion);
        }
        else
        {
        	float eve=Evaluador.evaluar(formula_fallo,_porcentaje,tiempo_,_tam_respuesta,_num_clicks);
        	nueva_puntuacion=puntuacion_actual+Math.round(eve);
        	Log.d("nueva_puntuacion FALLO "," " + nueva_puntuacion);
        	nueva_posicion=clasificacion.evalua_abajo(nueva_puntuacion);
        	Log.d("nueva_posicion FALLO "," " + nueva_posicion);
        }
        
        
        // The estimate is shown right away, before the request is even sent.
        cargarDatosPuntuacionLOCAL(nueva_puntuacion, nueva_posicion);
        startBarra=true;
        
		
		thread_log = new Thread() {
            public void run() {
            	Log.d("Error puntuacion: ","Lanzar Puntuación");
                final ParserJSON parser= lanzarPuntuacion(tiempo_);
                handler.post(new Runnable() {
                        @Override
						public void run() {
                        	// A missing or failed reply ends the activity through error().
                        	if(parser!=null && parser.Status()){          		
                        		cargarDatosPuntuacion(parser);
                        		
                        	}
                        	else{
                        	
                        		error();
                        	}
                           
                        }
                    });
            }
        };
        thread_log.start();
	
	}
	
	/**
	 * Reached from a completed word, from the progress bar callback and from Siguiente. While a
	 * question is on screen visible is false, so it shows the score; on the score screen it loads
	 * the next question.
	 */
	void comprobarRespuesta(){
		if(visible){
			//Pasar a siguiente pregunta
			pantallaPregunta();
			
		}
		else
		{
			//Pasar a pantalla puntuación
			pantallaPuntuacion();
		}
	}
	
	/**
	 * The argument is the screen being left. False shows the score widgets and hides the progress
	 * bar and keyboard; true does the reverse. Callers pass visible before flipping it.
	 */
	void visibilidad(boolean visible){
		int ver,oculto;
		if(visible){
			oculto=View.GONE;
			ver=View.VISIBLE;
		}
		else{
			ver=View.GONE;
			oculto=View.VISIBLE;
			
		}
		bRanking.setVisibility(oculto);
		ButtonAtras.setVisibility(oculto);
		ButtonSiguiente.setVisibility(oculto);
		tPuntos.setVisibility(oculto);
		imageView.setVisibility(oculto);
		progressBar.setVisibility(ver);
		teclado.setVisibility(ver);
	}
	
	/**
	 * Labels come from string resources; a difficulty outside 1 to 3 leaves the label empty.
	 */
	void actualizarDificultad(){
		String cadDificultad="";
		switch (dificultad) {
		case 1: cadDificultad=getResources().getString(R.string.Facil);break;
		case 2: cadDificultad=getResources().getString(R.string.Medio); break;
		case 3: cadDificultad=getResources().getString(R.string.Dificil); break;
		
		
		}
		
		tDificultad.setText(cadDificultad);

	}
	
	/**
	 * The bar's status is read before pararBarra resets it. That value is both scored locally and
	 * sent to the server as the time.
	 */
	void pantallaPuntuacion(){
		//No hace falta un thread,ya que es un bloqueo general( NO se hacen cosas mientras tanto)
		
		numero_preguntas++;
		// visible is still false here, so the score widgets appear; it is flipped on the next
		// line.
		visibilidad(visible);
		visible=true;
		//Detener cronometro
		
		int tiempo=barraProgreso.getStatusBar();
		
		
		pararBarra();
		
		
		
		puntuacion(tiempo);
		
		if(acierto==1){
			imageView.setBackgroundResource(R.drawable.correcto);
		}
		else{
			imageView.setBackgroundResource(R.drawable.fallo);
		}
		
		
		// Shows the whole answer, unmasked, in the panel.
		panel.set_posiciones(respuesta);
		
		
		actualizarDificultad();
		
		contadorInterstitial++;
		// Example: the 15th, 30th and 45th score screens request an interstitial, and onReceiveAd
		// shows it when it arrives.
		if(contadorInterstitial%15==0){
			interstitial.loadAd(adRequest);
			interstitial.setAdListener(this);
		}
		
		
	}
	
	/**
	 * Stops the current question's bar; the next question gets a new one from iniciarBarra.
	 */
	void pararBarra(){
		barraProgreso.resetBarra(45);
        barraProgreso.cancel(true);
	}
	
	void pantallaPregunta(){
		// acierto is cleared on the UI thread as the next question is set up, not when the scoring
		// request returns. Every new question therefore starts as a failure until all its letters
		// are found.
		acierto=0;
		teclado.reset_teclado();
		tPregunta.setText(pregunta);
		// visible is still true here, so the question widgets come back; pregunta then fills in
		// the next question asynchronously.
		visibilidad(visible);
		visible=false;
		pregunta();
	}
	
	/**
	 * Hides every score-screen widget so the activity opens on the question screen. Then it reads
	 * dificultad, usuario, id_facebook and device_id from the launching intent.
	 */
	void initVariables (){
		
		facebook=false;
		
		progressBar=(ProgressBar) findViewById(R.id.progressBar);
		tPregunta=(TextView)findViewById(R.id.textPregunta);
		tDificultad=(TextView)findViewById(R.id.textDificultatPuntos);
		imageView=(ImageView)findViewById(R.id.imageView);
		
		ButtonAtras=(Button)findViewById(R.id.BotonAtras);
		ButtonSiguiente=(Button)findViewById(R.id.ButtonSiguiente);
		tPuntos=(TextView)findViewById(R.id.Puntos);
		bRanking= (Button) findViewById(R.id.buttonRanking);
		// Deshabilitar bRanking
				bRanking.setVisibility(View.GONE);
				ButtonAtras.setVisibility(View.GONE);
				ButtonSiguiente.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
				tPuntos.setVisibility(View.GONE);
				
				// Obtener datos desde la activdad anterior Login	
		
		Bundle extras = getIntent().getExtras(); 
		dificultad=extras.getInt("dificultad");
		usuario=extras.getString("usuario");
		idFacebook=extras.getString("id_facebook");
		// An id of two or more characters sets facebook, which makes lanzarLoggin send it.
		if(idFacebook.length()>1)
			facebook=true;
		deviceId=extras.getString("device_id");
		
		Log.d("Error Inicializar datos Juego:","idFacebook: "+idFacebook+" Usuario: "+usuario+
				" dificultad: "+dificultad+" Devide ID: "+deviceId);
		

		
		LinearLayout ln=(LinearLayout)findViewById(R.id.LinearLayout1);
		
		ln.invalidate();
		
	}
	/**
	 * Counts the answer's characters that are in letras, after trimming, lowercasing and removing
	 * spaces. Example: La casa 2 becomes lacasa2 and gives 7; Café gives 3 because é is not in
	 * letras.
	 */
	void calcularTamanyo(String cadena){
		cadena=cadena.trim().toLowerCase();
		cadena=cadena.replaceAll(" ", "");
		int tamCadena;
		tamCadena=cadena.length();
		_tam_respuesta=0;
		for(int i=0;i<tamCadena;i++){
			if(esletra(cadena.charAt(i)+""))
				_tam_respuesta++;
		}
		
	}
	
	
	
	//Variables de enmascararRespuesta
	char cad[] =null;
	/**
	 * cad holds the masked text drawn in the panel, and original holds the answer as given.
	 * enmascararRespuesta replaces both for each question; mostrar_letras and letra_en_palabra
	 * read them.
	 */
	char original[] =null;
	String enmascarado;
	int acierto=0;//0: fallo,1:acierto
	/**
	 * Passed to the progress bar on every wrong key press.
	 */
	static int PENALIZACION=3;
	/**
	 * Parsed with Color.parseColor for a score change of zero or more.
	 */
	static String VERDE_OSCURO="#0C7213";
	static String ROJO_OSCURO="";
	 
	/**
	 * Replaces every character found in letras with an asterisk and keeps spaces and all other
	 * characters. Example: La casa 2 becomes ** **** *, and Café becomes ***é.
	 */
	String enmascararRespuesta(String cadena){
		
		int dim = cadena.length();
		cad= new char[dim];
		original = new char[dim];
		cadena.getChars(0, dim,cad,0);
		cadena.getChars(0, dim,original,0);
		
		
		for (int i = 0; i<cad.length; i++){
			
			if(cad[i]==' '){
				cad[i]=' ';
			}
			else 
				if (esletra(cad[i]+ "" ) ){
					cad[i]= '*';
		 
				}
		}
		
		return new String(cad);
	}
	
	/**
	 * Shows the no-connection toast and closes the activity; used for every failed server reply.
	 */
	void error(){
		Toast tostada = Toast.makeText(Juego.this,getResources().getString(R.string.error_no_conexion), Toast.LENGTH_LONG);
		tostada.show();
		finish();
	}
	/**
	 * Reads puntos, posicion, id_usuario, calculo.acierto, calculo.fallo and
	 * clasificacion.global.arriba and abajo. Both scores start at the server's puntos. A
	 * JSONException is only logged, so any fields read before it stay set.
	 */
	void cargarDatosLoggin(ParserJSON parser){
		TextView tPuntuacion = (TextView) findViewById(R.id.TextPuntuacionPuntos);
		TextView tPosicion = (TextView) findViewById(R.id.TextPosicionPuntos);
		
        if(parser.Status()){
            try {
            	puntuacion_actual=puntuacion_anterior=  Integer.parseInt(parser.getResult().getString("puntos").trim());
				tPuntuacion.setText(parser.getResult().getString("puntos").trim());
				tPosicion.setText(parser.getResult().getString("posicion").trim());
				id_usuario=parser.getResult().getString("id_usuario");
				Log.d("Fallo:", "Dentro calback LOGGIN --> Puntos : "+parser.getResult().getString("puntos").trim()+
						" Posición : "+parser.getResult().getString("posicion").trim()+" ID-USUARIO : "+id_usuario);
			
				
	
				formula_acierto=parser.getResult().getJSONObject("calculo").getString("acierto");
				formula_fallo=parser.getResult().getJSONObject("calculo").getString("fallo");
				Log.d("Formula ac"," "+ formula_acierto);
				Log.d("Formula fa"," "+ formula_fallo);
								
				JSONObject clasificacion_arriba= parser.getResult().getJSONObject("clasificacion").getJSONObject("global").getJSONObject("arriba");
				JSONObject clasificacion_abajo = parser.getResult().getJSONObject("clasificacion").getJSONObject("global").getJSONObject("abajo");
				Log.d("CLAS ARR"," "+clasificacion_arriba.toString());
				Log.d("CLAS AB"," "+clasificacion_abajo.toString());
				
				clasificacion.actualiza(clasificacion_arriba, clasificacion_abajo);
				
			} catch (JSONException e) {
				Log.d("Error: ", e.toString());
				
			}
            
        }
        else{
        	error();
        
        }
	}
	
	/**
	 * Runs on the login worker thread. Only the id_facebook pair depends on the facebook flag;
	 * device_id and usuario are added every time. Returns null when the POST gives no response.
	 */
	ParserJSON lanzarLoggin(){
		ParserJSON parser=null;
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
	
		//Si se ha logueado con facebook
		if(facebook)
			params.add(new BasicNameValuePair("id_facebook",idFacebook));
			params.add(new BasicNameValuePair("device_id",deviceId));
			params.add(new BasicNameValuePair("usuario",usuario));
		
		Llamada llamada=new Llamada(getResources().getString(R.string.URL_API)+"&op=login");
		String cadena=llamada.PeticionPost(params);
		if(cadena==null){
			return null;
		}
		else{
			 parser=new ParserJSON(cadena,1);
		}
		

		return parser;
	}
	void cerrar_actividad(){
		 Toast notificacion=Toast.makeText(getApplicationContext(), mensajeErrorServidor, Toast.LENGTH_LONG);
		 notificacion.show();
		 finish();
	 }
	
	
	
	
	/**
	 * Copies the text, id, answer and percentage of the list's question, trimming the strings. A
	 * null question shows the no-connection toast and finishes the activity.
	 */
	public void cargarDatosPregunta(ListaPreguntas.Pregunta pregunta_){
		
		if(pregunta_!=null){
			pregunta=pregunta_.getPregunta().trim();
			IdPregunta=pregunta_.getId().trim();
			respuesta=pregunta_.getRespuesta().trim();
			_porcentaje=pregunta_.getPorcentaje();
			Log.d("Fallo:", "Dentro lanzarPeticion Pregunta: "+pregunta+" Respuesta: "+respuesta);
		}
		else
		{
			Toast tostada = Toast.makeText(Juego.this,getResources().getString(R.string.error_no_conexion), Toast.LENGTH_LONG);
			tostada.show();
			finish();
		}
	}
	
	
	/**
	 * Requests one question with op and dificultad as GET parameters; returns null when the call
	 * gives nothing back.
	 */
	ParserJSON lanzarPreguntar(){
		
		ParserJSON parser=null;
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("op","pregunta"));
		params.add(new BasicNameValuePair("dificultad",dificultad+""));
		
		
		
		
		Llamada llamada=new Llamada(getResources().getString(R.string.URL_API));
		String cadena =llamada.PeticionGet(params);
		
		if(cadena==null){
			return null;
		}
		else{
			parser=new ParserJSON(cadena,0);
		}
		

		return parser;
		
	}
	
	/**
	 * Resets contador, masks respuesta into cad and the panel, counts _tam_respuesta and writes
	 * the difficulty label. It must follow cargarDatosPregunta, which sets respuesta.
	 */
	void llenarTextFields(){
		contador=0;
		//Pregunta
		enmascarado = enmascararRespuesta(respuesta);
		panel.set_posiciones(enmascarado);
		tPregunta.setText(pregunta);
		
		//Tamanyo letras posiciones
		calcularTamanyo(respuesta);

	
		String cadDificultad="";
		switch (dificultad) {
		case 1: cadDificultad="Fácil";break;
		case 2: cadDificultad="Medio"; break;
		case 3: cadDificultad="Difícil"; break;
		
		
		}
		
		tDificultad.setText(cadDificultad);
	}
	
	
	
	/**
	 * Runs on the scoring worker thread. It posts the user id, question id, acierto and time to
	 * the puntuar operation.
	 */
	ParserJSON lanzarPuntuacion(int tiempo){
		ParserJSON parser=null;
		
		
		Log.d("Error lanzar puntuacion: ","Tiempo: "+tiempo);
		Log.d("Error lanzar puntuacion: ", "Acierto: "+acierto);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("id_usuario",""+id_usuario));
		params.add(new BasicNameValuePair("id_pregunta",""+IdPregunta));
		params.add(new BasicNameValuePair("acierto",""+acierto));
		params.add(new BasicNameValuePair("tiempo",""+tiempo));
		Log.d("Error lanzar puntuacion: " , "id_usuario: "+id_usuario+ " id_pregunta: "+ IdPregunta + " acierto: "+acierto +" tiempo: "+tiempo);
		
		Llamada llamada=new Llamada(getResources().getString(R.string.URL_API)+"&op=puntuar");
		String cadena=llamada.PeticionPost(params);
		
		if(cadena==null){
			return null;
		}
		else{
			parser=new ParserJSON(cadena,1);
		}
		

		return parser;
		
		
		
	}
	
	/**
	 * Shows the local estimate. The change is measured against puntuacion_anterior, which only
	 * server replies update. Example: from 100, a score of 113 shows +13 in dark green, 95 shows
	 * -5 in red, and no change shows +0.
	 */
	public void cargarDatosPuntuacionLOCAL(int puntos,int posicion){
		TextView tPuntuacion = (TextView) findViewById(R.id.TextPuntuacionPuntos);
		TextView tPosicion = (TextView) findViewById(R.id.TextPosicionPuntos);
		puntuacion_actual=puntos;
		int diferencia_puntuacion=puntuacion_actual-puntuacion_anterior;
		if(diferencia_puntuacion<0){
			tPuntuacion.setTextColor(Color.RED);
			tPuntos.setTextColor(Color.RED);
			tPuntos.setText(""+diferencia_puntuacion);
		}
		else
		{
			tPuntuacion.setTextColor(Color.GREEN);
			tPuntos.setTextColor(Color.parseColor(VERDE_OSCURO));
			tPuntos.setText("+"+diferencia_puntuacion);
		}
		
		tPuntuacion.setText(Integer.toString(puntos));
		tPosicion.setText(Integer.toString(posicion));

		
	}
	
	
	/**
	 * Computes the change against the last confirmed score before puntuacion_anterior takes the
	 * server's value, so the next local estimate starts from the server figure. It then passes the
	 * arriba and abajo objects to clasificacion.
	 */
	public void cargarDatosPuntuacion(ParserJSON parser){
		TextView tPuntuacion = (TextView) findViewById(R.id.TextPuntuacionPuntos);
		TextView tPosicion = (TextView) findViewById(R.id.TextPosicionPuntos);
		
        if(parser.Status()){
            try {
            	
            	puntuacion_actual=  Integer.parseInt(parser.getResult().getString("puntos").trim());
            	int diferencia_puntuacion=puntuacion_actual-puntuacion_anterior;
            	puntuacion_anterior=puntuacion_actual;
				
				if(diferencia_puntuacion<0){
					tPuntuacion.setTextColor(Color.RED);
					tPuntos.setTextColor(Color.RED);
					tPuntos.setText(""+diferencia_puntuacion);
				}
				else
				{
					tPuntuacion.setTextColor(Color.GREEN);
					tPuntos.setTextColor(Color.parseColor(VERDE_OSCURO));
					tPuntos.setText("+"+diferencia_puntuacion);
				}
				
				tPuntuacion.setText(parser.getResult().getString("puntos").trim());
				tPosicion.setText(parser.getResult().getString("posicion").trim());
				
				
				JSONObject clasificacion_arriba= parser.getResult().getJSONObject("clasificacion").getJSONObject("global").getJSONObject("arriba");
				JSONObject clasificacion_abajo = parser.getResult().getJSONObject("clasificacion").getJSONObject("global").getJSONObject("abajo");
				
				
				clasificacion.actualiza(clasificacion_arriba, clasificacion_abajo);
				
			} catch (JSONException e) {
				System.out.println(e.toString());
				
			}
        }
		else{
        	error();
        	
        }
	}
	

	
		/**
		 * Stops any worker thread found in the WAITING state, stops the progress bar, then returns
		 * numero_preguntas with RESULT_OK. setResult has to come before super.onBackPressed, which
		 * finishes the activity.
		 */
		public void onBackPressed() {
			Log.d("CDA", "onBackPressed Called");   
			//Verificar Hilos
			      
			    if(thread_login!=null && thread_login.getState()==Thread.State.WAITING) {
			    	thread_login.stop();
			   }      
			   if(thread_log!=null && thread_log.getState()==Thread.State.WAITING) {
				   thread_log.stop();
			   }
			   
			   if(thread_pregunta!=null && thread_pregunta.getState()==Thread.State.WAITING) {
				   thread_pregunta.stop();
			   }
			   //Parar la barra de progreso.
			   pararBarra();
			   Log.d("Guardando num preguntas","Num pregs: "+numero_preguntas);
			   Intent data = new Intent();
			   data.putExtra("numero_preguntas", numero_preguntas);
			   setResult(RESULT_OK, data);
			   super.onBackPressed();
			   
			
		}
	@Override
	protected void onPause(){
		super.onPause();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.nivel, menu);
		return true;
	}
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) { 
	        case R.id.ItemNivel: 
	        	Intent intent=new Intent(this,Dificultad.class);
	        	startActivityForResult(intent,1234);	        	
	            break; 
	        }
	        return false;
	 }
	 
	 
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	 
	        // Check which request we're responding to
	        if (requestCode == 1234) {
	            // Make sure the request was successful
	            if (resultCode == RESULT_OK) {
	                // Nueva dificultad elegida
	            	dificultad=data.getExtras().getInt("dificultad");
	            	lp=new ListaPreguntas(TAM_LISTAPREGUNTAS,dificultad,getResources().getString(R.string.URL_API));
	               
	            }
	        }
	    }
	 
	 //ADs
		public void onDismissScreen(Ad ad) {
		  }

		  public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		  }

		  public void onLeaveApplication(Ad ad) {
		  }

		  public void onPresentScreen(Ad ad) {
		  }
		
	   /**
	    * Starts the store intent for this package only if some installed activity can handle it,
	    * so no ActivityNotFoundException is raised when none can.
	    */
	   public void abrirPaginaMarket(){
		       Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
		       Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
		       if (getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0)
		       {
		           startActivity(rateAppIntent);
		       }    
		   }
	
}
