// Sustituto del SDK de anuncios de Google (com.google.ads): aquí no hay servicio de anuncios.
package com.google.ads;

/** Recibe el aviso de que un anuncio ha llegado. */
public interface AdListener {
	void onReceiveAd(Ad ad);
}
