// Sustituto del SDK de anuncios de Google (com.google.ads): aquí no hay servicio de anuncios.
package com.google.ads;

/** Una petición de anuncio, sin parámetros. */
public class AdRequest {
	/** Los motivos por los que no llega un anuncio; este sustituto no falla nunca. */
	public enum ErrorCode {
	}
}
