/*
 * Lets the player change the difficulty and the player name, both kept in the private preferencias
 * SharedPreferences. Levels 1 to 3 map to the easy, medium and hard radio buttons. Picking one
 * saves it, returns it to the caller as a dificultad extra with RESULT_OK, and closes the screen.
 * The name is saved only through the save button, and only when it is not empty.
 */
package com.lanbevel.componentes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lanbevel.android.R;

public class Dificultad extends Activity implements RadioGroup.OnCheckedChangeListener {

	private static String PREFERENCIAS = "preferencias";

	RadioGroup radioGroup;
	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dificultad);

		radioGroup = (RadioGroup) findViewById(R.id.radioDificultad);
		// The saved level is checked before the listener is attached, so restoring it does not
		// itself save the level and close the screen.
		activarRadioButton(cargarDificultad());
		radioGroup.setOnCheckedChangeListener(this);

		editText = (EditText) findViewById(R.id.editTextCambiar);
		editText.setText(cargarUsuario());

		Button bGuardar = (Button) findViewById(R.id.BotonGuardarCambios);

		bGuardar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String usuario = editText.getText().toString();

				// Only an empty string is refused. A name made of spaces is saved, though
				// cargarUsuario trims it to empty on the next load.
				if (usuario.length() > 0) {
					guardarNombre(usuario);
					notificarUsuarioGuardado(usuario);
				} else {
					notificarUsuario();
				}
			}

		});

	}

	void notificarUsuario() {
		Toast notification = Toast.makeText(this, getResources()
				.getString(R.string.nombre_no_vacio), Toast.LENGTH_LONG);
		notification.show();
	}

	void notificarUsuarioGuardado(String usuario) {
		Toast notification = Toast.makeText(
				this,
				getResources().getString(R.string.nuevo_nombre_es) + usuario,
				Toast.LENGTH_LONG);
		notification.show();
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
		// Ids not listed here leave the preference untouched.
		switch (checkedID) {
		case R.id.radioFacil:
			guardarDificultat(1);
			break;
		case R.id.radioMedia:
			guardarDificultat(2);
			break;
		case R.id.radioDificil:
			guardarDificultat(3);
			break;
		}
	}

	public int cargarDificultad() {
		SharedPreferences preferencias = getSharedPreferences(PREFERENCIAS,
				Context.MODE_PRIVATE);
		// Defaults to 2 when nothing has been saved, the level Registro plays by default.
		int dificultad = preferencias.getInt("dificultad", 2);
		return dificultad;
	}

	public void activarRadioButton(int dificultad) {
		int button = 0;

		// Expects the values 1 to 3 written by guardarDificultat.
		switch (dificultad) {
		case 1:
			button = R.id.radioFacil;
			break;
		case 2:
			button = R.id.radioMedia;
			break;
		case 3:
			button = R.id.radioDificil;
			break;
		}
		RadioButton rb = (RadioButton) findViewById(button);
		rb.setChecked(true);

	}

	public String cargarUsuario() {
		SharedPreferences preferencias = getSharedPreferences(PREFERENCIAS,
				Context.MODE_PRIVATE);
		String usuario = preferencias.getString("usuario", "").trim();
		Log.d("Usuario cargando pref", "usuario cargado pref " + usuario);
		return usuario;

	}

	public void guardarNombre(String nombreUsuario) {

		SharedPreferences preferencias = getSharedPreferences(PREFERENCIAS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferencias.edit();
		editor.putString("usuario", nombreUsuario);
		// commit writes synchronously, so the value is stored before the confirmation toast
		// appears.
		editor.commit();
	}

	void guardarDificultat(int dificultad) {
		SharedPreferences preferencias = getSharedPreferences(PREFERENCIAS,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferencias.edit();
		editor.putInt("dificultad", dificultad);
		editor.commit();

		Toast notification = Toast.makeText(this, "Good!", Toast.LENGTH_SHORT);
		notification.show();

		// The launching intent is reused as the result data, so any extras it already carried are
		// returned as well.
		Intent intent = getIntent();
		intent.putExtra("dificultad", dificultad);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
