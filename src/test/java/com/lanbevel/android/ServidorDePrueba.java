package com.lanbevel.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Arranca el sustituto del servidor del juego con la orden del README y espera a lo que los hilos
 * del juego devuelven al hilo principal.
 */
public class ServidorDePrueba {

	private static Process proceso;
	/** Lo que el servidor escribe en su salida. */
	public static final List<String> salida = Collections.synchronizedList(new ArrayList<String>());

	public static void arrancar() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		proceso = new ProcessBuilder(java, "stubs/servidor/ServidorTrivial.java", "8089")
				.redirectErrorStream(true).start();
		final BufferedReader lector = new BufferedReader(
				new InputStreamReader(proceso.getInputStream(), StandardCharsets.UTF_8));
		String linea = lector.readLine();
		if (linea == null || !linea.contains("escuchando")) {
			fail("El servidor no ha arrancado: " + linea);
		}
		Thread hilo = new Thread() {
			public void run() {
				try {
					for (String l = lector.readLine(); l != null; l = lector.readLine()) {
						salida.add(l);
					}
				} catch (IOException e) {
				}
			}
		};
		hilo.setDaemon(true);
		hilo.start();
	}

	public static void parar() throws Exception {
		proceso.destroy();
		proceso.waitFor();
	}

	/** Las respuestas del fichero de preguntas, por el texto de su pregunta. */
	public static Map<String, String> respuestas() throws IOException {
		return columna(4);
	}

	/** Los niveles del fichero de preguntas, por el texto de su pregunta. */
	public static Map<String, String> niveles() throws IOException {
		return columna(1);
	}

	private static Map<String, String> columna(int indice) throws IOException {
		Map<String, String> mapa = new HashMap<String, String>();
		for (String linea : Files.readAllLines(Paths.get("stubs/servidor/preguntas.tsv"),
				StandardCharsets.UTF_8)) {
			String[] campos = linea.split("\t");
			mapa.put(campos[3], campos[indice]);
		}
		return mapa;
	}

	public static String leer(String url) throws IOException {
		InputStream entrada = new URL(url).openStream();
		try {
			return new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			entrada.close();
		}
	}

	/** Procesa el hilo principal hasta que se cumple la condición, diez segundos como mucho. */
	public static void esperar(Callable<Boolean> condicion) throws Exception {
		long limite = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < limite) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condicion.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("No se ha cumplido la condición a tiempo");
	}
}
