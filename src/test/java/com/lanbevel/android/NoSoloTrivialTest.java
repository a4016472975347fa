package com.lanbevel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoSoloTrivialTest {

	@Test
	public void arrancaConElMenuYElBanner() {
		NoSoloTrivial actividad = Robolectric.setupActivity(NoSoloTrivial.class);

		int[] botones = { R.id.BotonJugar, R.id.BotonInstrucciones, R.id.BotonPreferencias,
				R.id.buttonRankingIni, R.id.ButtonSalir };
		String[] textos = { "Jugar", "Instrucciones", "Preferencias", "Ranking", "Salir" };
		for (int i = 0; i < botones.length; i++) {
			Button boton = (Button) actividad.findViewById(botones[i]);
			assertEquals(textos[i], boton.getText().toString());
			assertEquals(View.VISIBLE, boton.getVisibility());
		}
		View banner = actividad.findViewById(R.id.adView);
		assertTrue(banner instanceof AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
