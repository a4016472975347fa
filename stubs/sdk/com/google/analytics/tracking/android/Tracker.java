// Sustituto de Google Analytics (com.google.analytics.tracking.android): no envía nada,
// solo escribe en el registro lo que recibe.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	public void setCustomDimension(int indice, String valor) {
		Log.d("Tracker", "dimension " + indice + " = " + valor);
	}

	public void sendEvent(String categoria, String accion, String etiqueta, Long valor) {
		Log.d("Tracker", "evento " + categoria + " " + accion + " " + etiqueta + " " + valor);
	}
}
