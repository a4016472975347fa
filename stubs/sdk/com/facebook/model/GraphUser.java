// Sustituto del SDK de Facebook (com.facebook.model): aquí no hay servicio de inicio de sesión.
package com.facebook.model;

/** Un usuario de Facebook. */
public interface GraphUser {
	String getId();

	String getName();
}
