// Sustituto del SDK de Facebook (com.facebook): aquí no hay servicio de inicio de sesión.
package com.facebook;

/** Los estados de una sesión; este sustituto no cambia nunca de estado ni lo comunica. */
public enum SessionState {
}
