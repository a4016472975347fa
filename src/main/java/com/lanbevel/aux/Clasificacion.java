/*
 * Turns a score into a new position using two JSON maps from position key to integer threshold,
 * both kept as text. actualiza must be called before either evalua method. evalua_arriba returns
 * the first position whose threshold the score reaches or exceeds, evalua_abajo the first whose
 * threshold the score is at or below, and both return 0 when nothing matches.
 */
package com.lanbevel.aux;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Clasificacion {
	private String arriba;
	private String abajo;

	public void actualiza(JSONObject arriba, JSONObject abajo) {
		System.out.println("act clasif ARRIBA:" + arriba.toString());
		System.out.println("act clasif ABAJO:" + abajo.toString());
		// Stored as text, so each evalua call parses a fresh JSONObject.
		this.arriba = arriba.toString();
		this.abajo = abajo.toString();
	}

	public int evalua_arriba(int puntos) {
		int nueva_posicion = 0;

		try {
			JSONObject jObject = new JSONObject(arriba);
			Iterator<String> iter = jObject.keys();
			String posicion;
			int value;
			while (iter.hasNext()) {
				posicion = iter.next();
				value = Integer.parseInt(jObject.getString(posicion));
				// Example: with {"3":"50","4":"40"} read in that order, 45 points skips 3 and
				// returns 4; the first match ends the scan, so the result follows the order keys()
				// yields.
				if (puntos >= value) {
					nueva_posicion = Integer.parseInt(posicion);
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("ARRIBA: nueva posicion " + nueva_posicion);
		return nueva_posicion;

	}

	public int evalua_abajo(int puntos) {
		// Stays 0 when no threshold matches or the JSON cannot be parsed.
		int nueva_posicion = 0;

		try {
			JSONObject jObject = new JSONObject(abajo);
			Iterator<String> iter = jObject.keys();
			String posicion;
			int value;
			while (iter.hasNext()) {
				posicion = iter.next();
				value = Integer.parseInt(jObject.getString(posicion));
				if (puntos <= value) {
					nueva_posicion = Integer.parseInt(posicion);
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println("ABAJO: nueva posicion " + nueva_posicion);
		return nueva_posicion;
	}

}
