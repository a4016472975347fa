// Sustituto del SDK de Facebook (com.facebook): aquí no hay servicio de inicio de sesión.
package com.facebook;

/** La respuesta de una petición: aquí solo lleva su error. */
public class Response {

	private final String error;

	Response(String error) {
		this.error = error;
	}

	public String getError() {
		return error;
	}
}
