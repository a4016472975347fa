/*
 * Registers a player name, taken either from a Facebook login or from a typed name, and starts the
 * Juego activity with it. The name, device id and Facebook id go into the "preferencias"
 * SharedPreferences file, and lanzarJuego reads them back into the launch Bundle. The facebookId
 * field is state shared by the writer and the reader: loguear picks the keys it writes from it and
 * lanzarJuego picks the keys it reads from it. Facebook session changes flow from callback to
 * onSessionStateChange to makeMeRequest, which hands the Graph user's id and name to loguear.
 */
package com.lanbevel.componentes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.google.analytics.tracking.android.EasyTracker;
import com.lanbevel.android.Juego;
import com.lanbevel.android.R;

public class Registro extends Activity {

	private static String PREFERENCIAS = "preferencias";
	private UiLifecycleHelper uiHelper;
	CirculoProgreso Cprogreso;
	/**
	 * Only comenzarSinFacaook sets this false; onResume and the Graph callback set it back to
	 * true, so a later resume switches lanzarJuego back to the Facebook keys.
	 */
	private boolean facebookId = true;
	private EditText editText;
	private boolean hayUsuario = false;

	@Override
	protected void onStart() {
		super.onStart();

		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		Session session = Session.getActiveSession();

		// With an open session, this reset makes the game launched just below receive id_facebook
		// and usuario_facebook even if a typed name was used before.
		facebookId = true;

		if (session != null && session.isOpened()) {
			comenzar(null);
		}
		// uiHelper is created in onCreate, which always runs before onResume, so it is set here.
		uiHelper.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode,
				resultCode, data);
		uiHelper.onActivityResult(requestCode, resultCode, data);
		// Any returning result, including the one from Juego started with request code 0, is
		// passed on and closes this screen.
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
	}

	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	/**
	 * Only an opened session starts the request; other states and the exception are ignored.
	 */
	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		if (session != null && session.isOpened()) {
			makeMeRequest(session);
		}
	}

	private void makeMeRequest(final Session session) {
		// Make an API call to get user data and define a new callback to handle
		// the response.
		Request request = Request.newMeRequest(session,
				new Request.GraphUserCallback() {
					@Override
					public void onCompleted(GraphUser user, Response response) {
						// Comparing with the active session drops a response that arrives after
						// that session was replaced.
						if (session == Session.getActiveSession()) {
							if (user != null) {
								facebookId = true;
								String IdFacebook = user.getId();
								String NameUser = user.getName();

								// Storing the data does not start the game here; lanzarJuego is
								// reached through comenzar, for example from onResume.
								loguear(IdFacebook, NameUser, obtenerDevideID());

							}
						}

						response.getError();

					}
				});
		request.executeAsync();

	}

	/**
	 * Passes null as the Facebook id, so when facebookId is still true, loguear writes null under
	 * id_facebook.
	 */
	public void loguear(String NameUser, String device_id) {
		loguear(null, NameUser, device_id);
	}

	/**
	 * device_id is written every time, and facebookId chooses whether the name lands under
	 * usuario_facebook or usuario. commit writes synchronously, so a lanzarJuego call right
	 * afterwards reads the new values.
	 */
	public void loguear(String IdFacebook, String NameUser, String device_id) {
		SharedPreferences preferencias = getSharedPreferences(PREFERENCIAS,
				Context.MODE_PRIVATE);
		// Obtenemos un editor de nuestras preferencias, este objeto nos
		// permitirá cambiar el valor de la preferencia.
		SharedPreferences.Editor editor = preferencias.edit();
		// Con putString asignamos un nuevo valor a una preferencia.
		editor.putString("device_id", device_id);
		if (facebookId) {
			editor.putString("id_facebook", IdFacebook);
			editor.putString("usuario_facebook", NameUser);
		} else {
			editor.putString("usuario", NameUser);
		}
		// No olvidemos guardar los cambios o los perderemos al salir de la
		// función.
		editor.commit();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.login);

		Button bRegistro = (Button) findViewById(R.id.BotonRegistrar);
		editText = (EditText) findViewById(R.id.editTextRegistrar);

		String usuario = cargarUsuario();
		Log.d("cargar nombre usuario=", "usuario: " + usuario);

		// A stored name of five characters or more, as the button accepts, skips the form. At this
		// point facebookId still holds its initial true, so loguear files the name
		// under the Facebook keys and the game receives usuario_facebook.
		if (usuario.length() >= 5) {
			hayUsuario = true;
			loguear(usuario, obtenerDevideID());
			comenzar(null);
		} else {
			editText.setText(calcularNombreUsuario());
			InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}

		// The helper is given callback, which is how session state changes reach
		// onSessionStateChange.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		bRegistro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EditText textView = (EditText) findViewById(R.id.editTextRegistrar);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
				comenzarSinFacaook();
			}
		});

	}

	void comenzarSinFacaook() {
		// Clearing the flag first makes loguear write the "usuario" key and makes lanzarJuego send
		// that key with an empty Facebook id.
		facebookId = false;
		String usuario = editText.getText().toString();
		// This is the same five-character threshold onCreate uses: "Ana12" starts the game, while
		// "Ana" only shows the toast and leaves the form open.
		if (usuario.length() >= 5) {
			SharedPreferences preferencias = getSharedPreferences(PREFERENCIAS,
					Context.MODE_PRIVATE);
			// Obtenemos un editor de nuestras preferencias, este objeto nos
			// permitirá cambiar el valor de la preferencia.
			SharedPreferences.Editor editor = preferencias.edit();
			// Con putString asignamos un nuevo valor a una preferencia.
			editor.putString("usuario", usuario);
			Log.d("guardando usuario", "guardando " + usuario);
			editor.commit();
			loguear(usuario, obtenerDevideID());
			comenzar(null);
		} else {
			notificarUsuario();
		}
	}

	String obtenerDevideID() {
		// This returns the platform's ANDROID_ID, which calcularNombreUsuario also uses to build
		// the default name.
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

	}

	void notificarUsuario() {
		Toast notification = Toast.makeText(this,
				getResources().getString(R.string.nombre_5_caracteres),
				Toast.LENGTH_LONG);
		notification.show();
	}

	public void comenzar(View v) {
		lanzarJuego();
	}

	public int cargarDificultad() {
		// Recuperamos las preferencias almacenadas del último uso del
		// juego.
		SharedPreferences preferencias = getSharedPreferences(PREFERENCIAS,
				Context.MODE_PRIVATE);
		// Solicitamos un valor identificado como "dificultad", en caso de no
		// existir, por defecto será dos.
		return preferencias.getInt("dificultad", 2);
	}

	public String cargarUsuario() {
		SharedPreferences preferencias = getSharedPreferences(PREFERENCIAS,
				Context.MODE_PRIVATE);
		// The name is trimmed before it is returned, so a stored "  Ana  " counts as three
		// characters in onCreate's check.
		return preferencias.getString("usuario", "").trim();
	}

	public String cargarUsuarioFacebook() {
		SharedPreferences preferencias = getSharedPreferences(PREFERENCIAS,
				Context.MODE_PRIVATE);
		return preferencias.getString("usuario_facebook", "").trim();
	}

	public String cargarIdFacebook() {
		SharedPreferences preferencias = getSharedPreferences(PREFERENCIAS,
				Context.MODE_PRIVATE);
		// Unlike the name getters, the id comes back untrimmed, with "" when the key is absent.
		return preferencias.getString("id_facebook", "");
	}

	public String cargarDeviceID() {
		SharedPreferences preferencias = getSharedPreferences(PREFERENCIAS,
				Context.MODE_PRIVATE);
		return preferencias.getString("device_id", "");
	}

	public void lanzarJuego() {
		Intent i = new Intent(this, Juego.class);
		Bundle b = new Bundle();
		// ponemos la dificultad guardada
		b.putInt("dificultad", cargarDificultad());
		// When facebookId is true, the Bundle gets the stored Facebook id and usuario_facebook.
		// When it is false, it gets "" and the typed usuario. Both branches send the name under
		// the same key, "usuario".
		if (facebookId) {
			b.putString("id_facebook", cargarIdFacebook());
			b.putString("usuario", cargarUsuarioFacebook());
		} else {
			b.putString("id_facebook", "");
			b.putString("usuario", cargarUsuario());
		}
		b.putString("device_id", cargarDeviceID());
		i.putExtras(b);
		// Request code 0; when Juego returns, onActivityResult forwards its data and finishes this
		// activity.
		startActivityForResult(i, 0);

	}
	
	String calcularNombreUsuario(){
		String toReturn = getResources().getString(R.string.usuario);
		String Dev_ID = obtenerDevideID();
		// The default name is the R.string.usuario text followed by the first four characters of
		// ANDROID_ID. The id must be at least four characters long, or substring throws.
		toReturn += Dev_ID.substring(0, 4);
		return toReturn;
	}

}
