/*
 * Checks how Registro starts the game: with no saved name it proposes one from the device id and
 * refuses names under five characters; with a valid or saved name it starts Juego with the name,
 * the device id and the level, and saves the name. Each test first sets a fixed ANDROID_ID.
 */
package com.lanbevel.componentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;

import com.lanbevel.android.Juego;
import com.lanbevel.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistroTest {

	private Context contexto;

	@Before
	public void dispositivo() {
		contexto = RuntimeEnvironment.getApplication();
		// The id "a1b2c3d4" is checked both inside the proposed name and in the device_id extra.
		Settings.Secure.putString(contexto.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
	}

	@Test
	public void laPrimeraVezProponeUnNombreYPideCincoCaracteres() {
		Registro registro = Robolectric.setupActivity(Registro.class);
		EditText nombre = (EditText) registro.findViewById(R.id.editTextRegistrar);
		// The proposed name is "usuario" plus the first four characters of the id: "a1b2c3d4"
		// gives "usuarioa1b2".
		assertEquals("usuarioa1b2", nombre.getText().toString());

		nombre.setText("pepe");
		registro.findViewById(R.id.BotonRegistrar).performClick();
		// Four characters are refused with nombre_5_caracteres and no activity starts; six are
		// accepted.
		assertEquals(registro.getString(R.string.nombre_5_caracteres), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(registro).getNextStartedActivity());

		nombre.setText("pepito");
		registro.findViewById(R.id.BotonRegistrar).performClick();
		Intent juego = shadowOf(registro).getNextStartedActivity();
		assertEquals(Juego.class.getName(), juego.getComponent().getClassName());
		// With no level saved, Juego gets level 2, and an empty id_facebook.
		assertEquals(2, juego.getIntExtra("dificultad", 0));
		assertEquals("pepito", juego.getStringExtra("usuario"));
		assertEquals("a1b2c3d4", juego.getStringExtra("device_id"));
		assertEquals("", juego.getStringExtra("id_facebook"));
		assertEquals("pepito", contexto.getSharedPreferences("preferencias", Context.MODE_PRIVATE)
				.getString("usuario", null));
	}

	@Test
	public void conUnNombreGuardadoEmpiezaElJuegoEnseguida() {
		// A saved name skips the form: Registro starts Juego straight from setup with that name.
		contexto.getSharedPreferences("preferencias", Context.MODE_PRIVATE).edit()
				.putString("usuario", "Lucía").commit();
		Registro registro = Robolectric.setupActivity(Registro.class);
		Intent juego = shadowOf(registro).getNextStartedActivity();
		assertEquals(Juego.class.getName(), juego.getComponent().getClassName());
		assertEquals("Lucía", juego.getStringExtra("usuario"));
		assertEquals("a1b2c3d4", juego.getStringExtra("device_id"));
	}
}
