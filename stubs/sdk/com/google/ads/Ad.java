// Sustituto del SDK de anuncios de Google (com.google.ads): aquí no hay servicio de anuncios.
package com.google.ads;

/** Un anuncio. */
public interface Ad {
}
