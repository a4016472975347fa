/*
 * Checks the start screen under Robolectric: its five buttons and banner, the network check before
 * playing, the ranking and exit buttons, the settings menu, and the rating dialog RateMyApp shows
 * after a game. Each test gets a fresh start activity with a fixed ANDROID_ID. Game results are
 * simulated with volverDeUnaPartida, which hands Inicio a Registro result carrying
 * numero_preguntas and runs the looper so the dialog can appear; ShadowDialog.getShownDialogs
 * counts every dialog shown in the test, which is how tests see whether a new one was asked.
 */
package com.lanbevel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.widget.UserSettingsFragment;
import com.google.ads.AdView;
import com.lanbevel.componentes.Preferencias;
import com.lanbevel.componentes.Registro;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoSoloTrivialTest {

	private NoSoloTrivial inicio;

	@Before
	public void arrancar() {
		Context contexto = RuntimeEnvironment.getApplication();
		// The fixed id reappears in the ranking address that
		// rankingAbreLaPaginaDelDispositivoYSalirCierra expects.
		Settings.Secure.putString(contexto.getContentResolver(), Settings.Secure.ANDROID_ID, "c0ffee12");
		inicio = Robolectric.setupActivity(NoSoloTrivial.class);
	}

	@Test
	public void arrancaConElMenuYElBanner() {
		// Button ids and expected labels go in the same order, pair by pair.
		int[] botones = { R.id.BotonJugar, R.id.BotonInstrucciones, R.id.BotonPreferencias,
				R.id.buttonRankingIni, R.id.ButtonSalir };
		String[] textos = { "Jugar", "Instrucciones", "Preferencias", "Ranking", "Salir" };
		for (int i = 0; i < botones.length; i++) {
			Button boton = (Button) inicio.findViewById(botones[i]);
			assertEquals(textos[i], boton.getText().toString());
			assertEquals(View.VISIBLE, boton.getVisibility());
		}
		View banner = inicio.findViewById(R.id.adView);
		assertTrue(banner instanceof AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void jugarSinRedAvisaYConRedAbreRegistro() {
		ConnectivityManager red = (ConnectivityManager) inicio.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo conectada = red.getActiveNetworkInfo();
		// Clearing the active network makes Jugar show no_conexion and start nothing; the saved
		// NetworkInfo is put back to test the connected case.
		shadowOf(red).setActiveNetworkInfo(null);
		inicio.findViewById(R.id.BotonJugar).performClick();
		assertEquals(inicio.getString(R.string.no_conexion), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(inicio).getNextStartedActivity());

		shadowOf(red).setActiveNetworkInfo(conectada);
		inicio.findViewById(R.id.BotonJugar).performClick();
		assertEquals(Registro.class.getName(),
				shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rankingAbreLaPaginaDelDispositivoYSalirCierra() {
		inicio.findViewById(R.id.buttonRankingIni).performClick();
		Intent navegador = shadowOf(inicio).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navegador.getAction());
		// From the start screen the ranking address carries only "?dev_id=" and the device id,
		// with no position.
		assertEquals(Uri.parse(inicio.getString(R.string.URL_POSICION) + "?dev_id=c0ffee12"),
				navegador.getData());

		inicio.findViewById(R.id.ButtonSalir).performClick();
		assertTrue(inicio.isFinishing());
	}

	@Test
	public void ajustesAbrePreferenciasConElFragmentoDeFacebook() {
		shadowOf(inicio).clickMenuItem(R.id.menu_settings);
		Intent intent = shadowOf(inicio).getNextStartedActivity();
		Preferencias preferencias = Robolectric.buildActivity(Preferencias.class, intent).setup().get();
		UserSettingsFragment fragmento = (UserSettingsFragment) preferencias.getSupportFragmentManager()
				.findFragmentById(R.id.userSettingsFragment);
		// The first child of the Facebook settings fragment shows the logged-out message, so the
		// fragment really loaded.
		assertEquals("No has iniciado sesión en Facebook",
				((TextView) ((ViewGroup) fragmento.getView()).getChildAt(0)).getText().toString());
	}

	/** Vuelve una partida de numero preguntas a través de Registro. */
	private void volverDeUnaPartida(int numero) {
		// Jugar must start an activity first so receiveResult has a matching request to answer.
		inicio.findViewById(R.id.BotonJugar).performClick();
		Intent registro = shadowOf(inicio).getNextStartedActivity();
		shadowOf(inicio).receiveResult(registro, NoSoloTrivial.RESULT_OK,
				new Intent().putExtra("numero_preguntas", numero));
		// Runs the main looper so work posted when the result arrives, such as showing the dialog,
		// happens before assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog valorar() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private void pulsar(int boton) {
		// Clicking a dialog button then running the looper lets dismiss listeners, such as the
		// checkbox check, run.
		valorar().getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pideValorarTrasUnaPartidaDeMasDe10() {
		// A game of 10 questions shows no dialog; one of 11 does.
		volverDeUnaPartida(10);
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		volverDeUnaPartida(11);
		assertTrue(valorar().isShowing());
		assertEquals(inicio.getString(R.string.dialog_message),
				((TextView) valorar().findViewById(R.id.message)).getText().toString());
	}

	@Test
	public void siAbreLaTiendaONoGooglePlayYNoVuelveAPreguntar() {
		volverDeUnaPartida(11);
		// No activity resolves the market intent here, so Sí shows no_google_play instead of
		// opening the store.
		pulsar(AlertDialog.BUTTON_POSITIVE);
		assertEquals(inicio.getString(R.string.no_google_play), ShadowToast.getTextOfLatestToast());
		volverDeUnaPartida(20);
		// Sí also stores no_mostrar_mas, so the later 20-question game shows no second dialog.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void siConTiendaAbreSuPagina() {
		Intent tienda = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lanbevel.android"));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.android.vending";
		info.activityInfo.name = "Tienda";
		// Registering a resolver for the exact market address makes RateMyApp's query non-empty,
		// so it starts the intent.
		shadowOf(inicio.getPackageManager()).addResolveInfoForIntent(tienda, info);
		volverDeUnaPartida(11);
		pulsar(AlertDialog.BUTTON_POSITIVE);
		assertEquals(tienda.getData(), shadowOf(inicio).getNextStartedActivity().getData());
	}

	@Test
	public void noMostrarMasDejaDePreguntar() {
		volverDeUnaPartida(11);
		// Ahora no with the box unchecked stores nothing, so the next qualifying game asks again.
		pulsar(AlertDialog.BUTTON_NEGATIVE);
		volverDeUnaPartida(11);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// With the box checked, dismissing stores no_mostrar_mas and the third game adds no
		// dialog.
		valorar().findViewById(R.id.do_not_show).performClick();
		pulsar(AlertDialog.BUTTON_NEGATIVE);
		volverDeUnaPartida(11);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}
}
