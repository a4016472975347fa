/*
 * Checks the level and name screen reached from the start screen's Preferencias button: that it
 * shows the saved level and name, saves a new level and returns it as a result, and refuses an
 * empty name. Values are read straight from the "preferencias" file the app writes.
 */
package com.lanbevel.componentes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanbevel.android.NoSoloTrivial;
import com.lanbevel.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DificultadTest {

	private SharedPreferences preferencias;
	private Dificultad dificultad;

	/** Con nivel 3 y nombre guardados, el botón Preferencias del inicio abre Dificultad. */
	@Before
	public void abrirDificultad() {
		// Level 3 and the name are saved before Inicio is built so Dificultad reads them when it
		// opens.
		preferencias = RuntimeEnvironment.getApplication().getSharedPreferences("preferencias",
				Context.MODE_PRIVATE);
		preferencias.edit().putInt("dificultad", 3).putString("usuario", "Marisol").commit();
		NoSoloTrivial inicio = Robolectric.setupActivity(NoSoloTrivial.class);
		inicio.findViewById(R.id.BotonPreferencias).performClick();
		dificultad = Robolectric.buildActivity(Dificultad.class, shadowOf(inicio).getNextStartedActivity())
				.setup().get();
	}

	@Test
	public void marcaElNivelGuardadoYGuardaElElegido() {
		// Saved level 3 shows as Difícil checked, and the screen stays open until a level is
		// chosen.
		assertTrue(((RadioButton) dificultad.findViewById(R.id.radioDificil)).isChecked());
		assertFalse(dificultad.isFinishing());
		// One click on Fácil saves level 1, returns it in the result intent and closes the screen.
		dificultad.findViewById(R.id.radioFacil).performClick();
		assertEquals(1, preferencias.getInt("dificultad", 0));
		assertEquals(1, shadowOf(dificultad).getResultIntent().getIntExtra("dificultad", 0));
		assertTrue(dificultad.isFinishing());
	}

	@Test
	public void cambiaElNombreSiNoEstaVacio() {
		TextView nombre = (TextView) dificultad.findViewById(R.id.editTextCambiar);
		assertEquals("Marisol", nombre.getText().toString());
		// An empty name is refused with nombre_no_vacio and the saved name is left as it was.
		nombre.setText("");
		dificultad.findViewById(R.id.BotonGuardarCambios).performClick();
		assertEquals(dificultad.getString(R.string.nombre_no_vacio), ShadowToast.getTextOfLatestToast());
		assertEquals("Marisol", preferencias.getString("usuario", null));

		nombre.setText("Marisa");
		dificultad.findViewById(R.id.BotonGuardarCambios).performClick();
		// A new name is saved and confirmed with nuevo_nombre_es followed by the name.
		assertEquals(dificultad.getString(R.string.nuevo_nombre_es) + "Marisa",
				ShadowToast.getTextOfLatestToast());
		assertEquals("Marisa", preferencias.getString("usuario", null));
	}
}
