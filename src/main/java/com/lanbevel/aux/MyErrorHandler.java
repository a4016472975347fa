package com.lanbevel.aux;

//DEFINICION DE LAS CONSTANTES DE ERROR

public class MyErrorHandler {
	/**
	 * Values stored in the int[1] error slot. funcAux writes OK, ERROR_CONEXION and ERROR_JSON.
	 */
	public final static int OK = 0;
	public final static int ERROR_CONEXION = 1;
	public final static int ERROR_JSON = 2;

	public final static int ERROR_FOTO = 3;

	public static void main(String[] args) {

	}

}
