/*
 * Reaches the contact form the way the app does, from Inicio through Instrucciones, then checks
 * that invalid names and addresses are refused and that a valid message either reaches the server
 * or ends with a connection error. Only the test that needs the server starts it, and stops it in
 * a finally block, so the other tests run with nothing listening on the port.
 */
package com.lanbevel.componentes;

import static com.lanbevel.android.ServidorDePrueba.esperar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lanbevel.android.NoSoloTrivial;
import com.lanbevel.android.R;
import com.lanbevel.android.ServidorDePrueba;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactoTest {

	private Contacto contacto;

	/** Inicio, Instrucciones con su texto y su botón de contacto, como los une la aplicación. */
	@Before
	public void abrirContacto() {
		// Each hop takes the intent the previous screen started and builds the next activity from
		// it.
		NoSoloTrivial inicio = Robolectric.setupActivity(NoSoloTrivial.class);
		inicio.findViewById(R.id.BotonInstrucciones).performClick();
		Instrucciones instrucciones = Robolectric
				.buildActivity(Instrucciones.class, shadowOf(inicio).getNextStartedActivity()).setup().get();
		// Also checks Instrucciones shows its instructions text before moving on.
		assertEquals(instrucciones.getString(R.string.instrucciones),
				((TextView) instrucciones.findViewById(R.id.TextInstrucciones2)).getText().toString());
		instrucciones.findViewById(R.id.botonAbrirContacto).performClick();
		Intent intent = shadowOf(instrucciones).getNextStartedActivity();
		assertEquals(Contacto.class.getName(), intent.getComponent().getClassName());
		contacto = Robolectric.buildActivity(Contacto.class, intent).setup().get();
	}

	private void enviar(String nombre, String correo, String mensaje) {
		((TextView) contacto.findViewById(R.id.contactoNombre)).setText(nombre);
		((TextView) contacto.findViewById(R.id.contactoCorreo)).setText(correo);
		((TextView) contacto.findViewById(R.id.contactoMensaje)).setText(mensaje);
		// All three fields are set before sending so one call tests one combination.
		contacto.findViewById(R.id.botonEnviarContacto).performClick();
	}

	@Test
	public void rechazaNombresYCorreosNoValidos() {
		// A two-letter name is refused, an address without "@" is refused, and one without a dot
		// after "@" is refused.
		enviar("Al", "al@correo.es", "Hola");
		assertEquals(contacto.getString(R.string.nombre_no_valido), ShadowToast.getTextOfLatestToast());
		enviar("Ana", "ana.correo.es", "Hola");
		assertEquals(contacto.getString(R.string.correo_no_valido), ShadowToast.getTextOfLatestToast());
		enviar("Ana", "ana@correo", "Hola");
		assertEquals(contacto.getString(R.string.correo_no_valido), ShadowToast.getTextOfLatestToast());
		// Refused forms keep the screen open.
		assertFalse(contacto.isFinishing());
	}

	@Test
	public void unFormularioValidoLlegaAlServidor() throws Exception {
		// Started here and not for the class, so sinServidorAvisaDelError finds no server.
		ServidorDePrueba.arrancar();
		try {
			enviar("Ana", "ana@correo.es", "Me gusta el juego");
			esperar(() -> contacto.isFinishing());
			assertEquals(contacto.getString(R.string.mensaje_enviado), ShadowToast.getTextOfLatestToast());
			// The server prints each contact message in this form, and arrancar's reader thread
			// collects that output into salida.
			esperar(() -> ServidorDePrueba.salida.contains("Contacto: Ana <ana@correo.es>: Me gusta el juego"));
		} finally {
			ServidorDePrueba.parar();
		}
	}

	@Test
	public void sinServidorAvisaDelError() throws Exception {
		enviar("Ana", "ana@correo.es", "Hola");
		esperar(() -> contacto.isFinishing());
		// With no server the screen still closes, but shows error_no_conexion instead of
		// mensaje_enviado.
		assertEquals(contacto.getString(R.string.error_no_conexion), ShadowToast.getTextOfLatestToast());
	}
}
