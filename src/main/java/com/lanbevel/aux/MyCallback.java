package com.lanbevel.aux;

//Definimos una interficie callback
public interface MyCallback {
	/**
	 * Implementers must provide all three forms: no payload, an Integer, or a String.
	 */
	void callbackCall();
	void callbackCallInt(Integer entero);
	void callbackCallString(String texto);
}
