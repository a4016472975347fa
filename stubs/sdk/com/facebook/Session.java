// Sustituto del SDK de Facebook (com.facebook): aquí no hay servicio de inicio de sesión.
// Nadie inicia sesión: la sesión activa existe, pero nunca está abierta.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {

	private static Session activa;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static Session getActiveSession() {
		return activa;
	}

	static void setActiveSession(Session session) {
		activa = session;
	}

	public boolean isOpened() {
		return false;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
