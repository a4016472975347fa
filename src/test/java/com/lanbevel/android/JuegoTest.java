/*
 * Drives the game screen end to end under Robolectric against the local server that
 * ServidorDePrueba starts once for the whole class, checking scoring, the progress bar, the
 * ranking link, the level menu and the question count that travels back to the start screen. Most
 * tests begin through empezar, which saves a user name so Registro starts Juego at once; the
 * intent Registro starts is captured and used to build Juego. Each test sets its own ANDROID_ID,
 * so each device gets its own row in the server's ranking. Every asynchronous step is awaited with
 * esperar, which keeps running the main looper until a condition holds or ten seconds pass.
 */
package com.lanbevel.android;

import static com.lanbevel.android.ServidorDePrueba.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanbevel.componentes.Dificultad;
import com.lanbevel.componentes.Panel;
import com.lanbevel.componentes.Registro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

	/**
	 * Keyboard keys as their view tags; split("") gives one-character strings, used both to find
	 * each key and to pick keys that are not in the answer.
	 */
	private static final String TECLAS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	/**
	 * Answer for each question text, read once from the question file before any test; respuesta()
	 * looks up the question on screen.
	 */
	private static Map<String, String> respuestas;
	private Registro registro;
	/**
	 * Kept so the last Juego's result can be routed back to Registro with receiveResult, as the
	 * 15-question test does.
	 */
	private Intent intentJuego;
	private Juego juego;

	@BeforeClass
	public static void arrancarServidor() throws Exception {
		// Started once for the class; arrancar fails unless the server's first output line
		// contains "escuchando".
		ServidorDePrueba.arrancar();
		respuestas = ServidorDePrueba.respuestas();
	}

	@AfterClass
	public static void pararServidor() throws Exception {
		ServidorDePrueba.parar();
	}

	/** Un jugador con nombre guardado: Registro abre Juego enseguida. */
	private void empezar(String androidId) throws Exception {
		Context contexto = RuntimeEnvironment.getApplication();
		// The device id must be set before Registro is built, since Registro passes it on to Juego
		// as device_id.
		Settings.Secure.putString(contexto.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
		// A saved "usuario" in the "preferencias" file makes Registro start Juego without waiting
		// for the form, as RegistroTest checks.
		contexto.getSharedPreferences("preferencias", Context.MODE_PRIVATE).edit()
				.putString("usuario", "jugador" + androidId).commit();
		empezarDesde(Robolectric.buildActivity(Registro.class));
	}

	private void empezarDesde(ActivityController<Registro> controlador) throws Exception {
		// setup() runs the activity through create, start and resume; getNextStartedActivity then
		// returns and consumes the Juego intent.
		registro = controlador.setup().get();
		intentJuego = shadowOf(registro).getNextStartedActivity();
		juego = Robolectric.buildActivity(Juego.class, intentJuego).setup().get();
		// The question and the score arrive from the server, so both are awaited before any test
		// step.
		esperarPregunta();
		esperar(() -> texto(R.id.TextPuntuacionPuntos).length() > 0);
	}

	/** Siguiente puntúa la pregunta como fallo; otra vez Siguiente trae la pregunta nueva. */
	private void pasarPregunta() throws Exception {
		pulsarBoton(R.id.ButtonSiguiente);
		esperarResultado(R.drawable.fallo);
		pulsarBoton(R.id.ButtonSiguiente);
		esperarPregunta();
	}

	private void esperarPregunta() throws Exception {
		// Empty cells are the hidden letters of the current word, so any empty cell means a
		// question's panel is laid out.
		esperar(() -> celdas("").length() > 0);
	}

	private String texto(int id) {
		return ((TextView) juego.findViewById(id)).getText().toString();
	}

	/** Las posiciones de las casillas del panel cuyo texto es letra, sin distinguir mayúsculas. */
	private String celdas(String letra) {
		// Positions count row by row across the whole panel, each followed by a space: with rows
		// of 3 cells, blanks at row 0 column 1 and row 1 column 0 give "1 3 ".
		StringBuilder posiciones = new StringBuilder();
		Panel panel = (Panel) juego.findViewById(R.id.panel1);
		int n = 0;
		for (int f = 0; f < panel.getChildCount(); f++) {
			TableRow fila = (TableRow) panel.getChildAt(f);
			for (int c = 0; c < fila.getChildCount(); c++, n++) {
				if (((Button) fila.getChildAt(c)).getText().toString().equalsIgnoreCase(letra)) {
					posiciones.append(n).append(' ');
				}
			}
		}
		// The trailing space is harmless because split(" ") drops trailing empty strings, so split
		// length equals the number of positions when there is at least one.
		return posiciones.toString();
	}

	private String respuesta() {
		return respuestas.get(texto(R.id.textPregunta));
	}

	private void pulsar(String tecla) {
		// Tags are upper case, so letters taken from a lower-case answer still find their key.
		juego.findViewById(R.id.teclado).findViewWithTag(tecla.toUpperCase()).performClick();
	}

	private void pulsarBoton(int id) {
		juego.findViewById(id).performClick();
	}

	private List<String> teclasQueNoEstan() {
		List<String> teclas = new ArrayList<String>();
		for (String tecla : TECLAS.split("")) {
			// Compared with the upper-cased answer because every key tag is an upper-case letter
			// or a digit.
			if (!respuesta().toUpperCase().contains(tecla)) {
				teclas.add(tecla);
			}
		}
		return teclas;
	}

	private void esperarResultado(int imagen) throws Exception {
		ImageView imageView = (ImageView) juego.findViewById(R.id.imageView);
		// The result image only becomes visible once the question is scored; its drawable then
		// tells a right answer (correcto) from a wrong one (fallo).
		esperar(() -> imageView.getVisibility() == View.VISIBLE);
		assertEquals(imagen, shadowOf(imageView.getBackground()).getCreatedFromResId());
	}

	/** Espera a que se vean los puntos y la posición que el servidor da a este dispositivo. */
	private void esperarPuntosDelServidor(String androidId) throws Exception {
		esperar(() -> {
			// Captures the bold position marked "(tú)" and a possibly negative score two cells
			// later: "<b>3 (tú)</b></td><td>jugadorX</td><td>-5<" gives "3" and "-5". Both must
			// match the screen.
			Matcher fila = Pattern.compile("<b>(\\d+) \\(tú\\)</b></td><td>[^<]*</td><td>(-?\\d+)<")
					.matcher(ServidorDePrueba.leer("http://localhost:8089/posicion.php?dev_id=" + androidId));
			return fila.find() && texto(R.id.TextPosicionPuntos).equals(fila.group(1))
					&& texto(R.id.TextPuntuacionPuntos).equals(fila.group(2));
		});
	}

	@Test
	public void acertarLaPalabraPuntuaComoAcierto() throws Exception {
		empezar("b0b0cafe01");
		// A new device starts at 0 points before any question is scored.
		assertEquals("0", texto(R.id.TextPuntuacionPuntos));
		esperarPuntosDelServidor("b0b0cafe01");
		// Todas las teclas caben en la pantalla de 320 dp
		int ancho = juego.getResources().getDisplayMetrics().widthPixels;
		// Each key must have a width and lie wholly between the left edge and the screen width.
		for (String tecla : TECLAS.split("")) {
			View vista = juego.findViewById(R.id.teclado).findViewWithTag(tecla);
			int[] posicion = new int[2];
			vista.getLocationOnScreen(posicion);
			assertTrue(tecla + " en " + posicion[0], vista.getWidth() > 0 && posicion[0] >= 0
					&& posicion[0] + vista.getWidth() <= ancho);
		}
		String respuesta = respuesta();
		// Only letters and digits get cells: an answer "Rio Ebro" gives 7 empty cells.
		assertEquals(respuesta.replaceAll("[^A-Za-z0-9]", "").length(), celdas("").split(" ").length);

		int antes = juego.barraProgreso.getStatusBar();
		// The test accepts a bar change of either 3 or 4 for one key that is not in the answer.
		pulsar(teclasQueNoEstan().get(0));
		int penalizacion = juego.barraProgreso.getStatusBar() - antes;
		assertTrue("penalización " + penalizacion, penalizacion == 3 || penalizacion == 4);

		String letra = respuesta.substring(0, 1);
		pulsar(letra);
		// Occurrences counted case-insensitively by length difference: answer "Ana" with letter
		// "A" leaves "n", so 3 − 1 = 2 cells.
		int veces = respuesta.length() - respuesta.toLowerCase().replace(letra.toLowerCase(), "").length();
		assertEquals(veces, celdas(letra).split(" ").length);
		// Una tecla ya pulsada no cuenta otra vez: la palabra sigue sin acabar
		for (int i = 0; i < respuesta.length(); i++) {
			// Presses the same key as many times as the answer is long; if repeats counted, the
			// word would finish and the keyboard hide.
			pulsar(letra);
		}
		assertEquals(View.VISIBLE, juego.findViewById(R.id.teclado).getVisibility());

		// The remaining distinct letters in first-appearance order: "Ana Ebro" becomes "anaebro",
		// minus "a" gives "nebro", so n, e, b, r, o are pressed once each.
		for (String tecla : new LinkedHashSet<String>(Arrays.asList(
				respuesta.toLowerCase().replaceAll("[^a-z0-9]", "").replace(letra.toLowerCase(), "").split("")))) {
			pulsar(tecla);
		}
		esperarResultado(R.drawable.correcto);
		// A right answer shows a positive "+N" gain.
		assertTrue(texto(R.id.Puntos), texto(R.id.Puntos).matches("\\+[1-9]\\d*"));
		esperarPuntosDelServidor("b0b0cafe01");
		assertTrue(Integer.parseInt(texto(R.id.TextPuntuacionPuntos)) > 0);

		// Siguiente after a result brings the next question with the image hidden and the keyboard
		// back.
		pulsarBoton(R.id.ButtonSiguiente);
		esperarPregunta();
		assertEquals(View.GONE, juego.findViewById(R.id.imageView).getVisibility());
		assertEquals(View.VISIBLE, juego.findViewById(R.id.teclado).getVisibility());
		// Siguiente on an unanswered question scores it as wrong.
		pulsarBoton(R.id.ButtonSiguiente);
		esperarResultado(R.drawable.fallo);
		// Waiting for the ranking keeps the test running until the server agrees with the screen.
		esperarPuntosDelServidor("b0b0cafe01");
	}

	@Test
	public void siguienteAntesDeTiempoYLaBarraAgotadaPuntuanComoFallo() throws Exception {
		empezar("b0b0cafe02");
		// Skipping straight away scores a wrong answer with a negative "-N".
		pulsarBoton(R.id.ButtonSiguiente);
		esperarResultado(R.drawable.fallo);
		assertTrue(texto(R.id.Puntos), texto(R.id.Puntos).matches("-[1-9]\\d*"));
		esperarPuntosDelServidor("b0b0cafe02");

		pulsarBoton(R.id.ButtonSiguiente);
		esperarPregunta();
		int antes = Integer.parseInt(texto(R.id.TextPuntuacionPuntos));
		// Fifteen wrong keys use up the bar, which also scores a wrong answer and lowers the
		// total.
		for (String tecla : teclasQueNoEstan().subList(0, 15)) {
			pulsar(tecla);
		}
		esperarResultado(R.drawable.fallo);
		esperarPuntosDelServidor("b0b0cafe02");
		assertTrue(Integer.parseInt(texto(R.id.TextPuntuacionPuntos)) < antes);
	}

	@Test
	public void siElServidorRechazaElLoginSeCierra() throws Exception {
		Context contexto = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(contexto.getContentResolver(), Settings.Secure.ANDROID_ID, "b0b0cafe03");
		// No name is saved in this test, so Registro waits for its form.
		Registro registro = Robolectric.setupActivity(Registro.class);
		// Un nombre de cinco espacios pasa el formulario, pero llega vacío al servidor
		((TextView) registro.findViewById(R.id.editTextRegistrar)).setText("     ");
		registro.findViewById(R.id.BotonRegistrar).performClick();
		juego = Robolectric.buildActivity(Juego.class, shadowOf(registro).getNextStartedActivity())
				.setup().get();

		// Juego closes itself and shows error_no_conexion when the server rejects the empty name.
		esperar(() -> juego.isFinishing());
		assertEquals(juego.getString(R.string.error_no_conexion), ShadowToast.getTextOfLatestToast());
		// La pregunta llega igualmente y arranca su barra: se para para no dejarla corriendo
		esperar(() -> juego.barraProgreso != null);
		// juego.barraProgreso is read directly to know the bar exists before stopping it.
		juego.pararBarra();
	}

	@Test
	public void unaPartidaDe15PideUnIntersticialYDevuelveElNumeroDePreguntas() throws Exception {
		Context contexto = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(contexto.getContentResolver(), Settings.Secure.ANDROID_ID, "b0b0cafe04");
		contexto.getSharedPreferences("preferencias", Context.MODE_PRIVATE).edit()
				.putString("usuario", "jugador15").commit();
		// Starting from the Jugar button builds the Inicio → Registro → Juego chain whose results
		// are handed back by hand at the end.
		NoSoloTrivial inicio = Robolectric.setupActivity(NoSoloTrivial.class);
		inicio.findViewById(R.id.BotonJugar).performClick();
		Intent intentRegistro = shadowOf(inicio).getNextStartedActivity();
		empezarDesde(Robolectric.buildActivity(Registro.class, intentRegistro));

		for (int i = 1; i < 15; i++) {
			// Fourteen questions passed without an "OK" log entry.
			pasarPregunta();
		}
		assertEquals(0, ShadowLog.getLogsForTag("OK").size());
		pulsarBoton(R.id.ButtonSiguiente);
		esperarResultado(R.drawable.fallo);
		// The fifteenth scored question produces exactly one "OK" log entry, "Received ad".
		esperar(() -> ShadowLog.getLogsForTag("OK").size() == 1);
		assertEquals("Received ad", ShadowLog.getLogsForTag("OK").get(0).msg);
		esperarPuntosDelServidor("b0b0cafe04");

		pulsarBoton(R.id.BotonAtras);
		assertTrue(juego.isFinishing());
		// Results are delivered by hand with receiveResult: Juego's to Registro, then Registro's
		// to Inicio.
		shadowOf(registro).receiveResult(intentJuego, shadowOf(juego).getResultCode(),
				shadowOf(juego).getResultIntent());
		assertTrue(registro.isFinishing());
		Intent resultado = shadowOf(registro).getResultIntent();
		// The count that reaches Inicio is 15, which is above the 10 that NoSoloTrivialTest shows
		// does not trigger the rating dialog.
		assertEquals(15, resultado.getIntExtra("numero_preguntas", 0));
		shadowOf(inicio).receiveResult(intentRegistro, shadowOf(registro).getResultCode(), resultado);
		// The rating dialog is shown from a posted task, so the looper is run before looking for
		// it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		AlertDialog valorar = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(valorar.isShowing());
		// The do_not_show checkbox identifies the dialog as RateMyApp's.
		assertNotNull(valorar.findViewById(R.id.do_not_show));
	}

	@Test
	public void elBotonDeRankingAbreLaPaginaDePosiciones() throws Exception {
		empezar("b0b0cafe05");
		pulsarBoton(R.id.ButtonSiguiente);
		esperarResultado(R.drawable.fallo);
		esperarPuntosDelServidor("b0b0cafe05");

		pulsarBoton(R.id.buttonRanking);
		Intent navegador = shadowOf(juego).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navegador.getAction());
		// The expected address is URL_POSICION plus "?&posicion=", the position on screen and
		// "&dev_id=" with this device's id.
		String url = juego.getString(R.string.URL_POSICION) + "?&posicion="
				+ texto(R.id.TextPosicionPuntos) + "&dev_id=b0b0cafe05";
		assertEquals(Uri.parse(url), navegador.getData());
		// The same page read from the server lists this device's saved name.
		assertTrue(ServidorDePrueba.leer(url).contains("jugadorb0b0cafe05</td>"));
	}

	@Test
	public void elNivelElegidoEnElMenuEsElDeLasPreguntasSiguientes() throws Exception {
		empezar("b0b0cafe06");
		Map<String, String> niveles = ServidorDePrueba.niveles();
		// Without a level chosen, the first question comes from level "2", the default Registro
		// sends.
		assertEquals("2", niveles.get(texto(R.id.textPregunta)));

		shadowOf(juego).clickMenuItem(R.id.ItemNivel);
		Intent intentDificultad = shadowOf(juego).getNextStartedActivity();
		assertEquals(Dificultad.class.getName(), intentDificultad.getComponent().getClassName());
		// Choosing Fácil finishes Dificultad; its result is then handed to Juego by hand.
		Dificultad dificultad = Robolectric.buildActivity(Dificultad.class, intentDificultad).setup().get();
		dificultad.findViewById(R.id.radioFacil).performClick();
		assertTrue(dificultad.isFinishing());
		shadowOf(juego).receiveResult(intentDificultad, shadowOf(dificultad).getResultCode(),
				shadowOf(dificultad).getResultIntent());

		// La pregunta siguiente ya es del nivel nuevo, no una de las que la lista guardaba
		pasarPregunta();
		// Level "1" is the Fácil level in the question file, and the level label shows Facil too.
		assertEquals("1", niveles.get(texto(R.id.textPregunta)));
		assertEquals(juego.getString(R.string.Facil), texto(R.id.textDificultatPuntos));
		pulsarBoton(R.id.ButtonSiguiente);
		esperarResultado(R.drawable.fallo);
		esperarPuntosDelServidor("b0b0cafe06");
	}
}
