/*
 * Reads a response envelope with a boolean "status" and a "result" object, and sets the result
 * only when status is true: type 0 takes result.pregunta and type 1 takes all of result. A parsing
 * failure leaves the result null.
 */
package com.lanbevel.aux;

import org.json.JSONObject;

public class ParserJSON {

	private boolean status = false;
	private JSONObject result = null;

	public ParserJSON(String cadena,int tipo) {
		try {
			JSONObject p = new JSONObject(cadena);

			status = p.getBoolean("status");
			if(status)
				switch(tipo)
				{
				//PREGUNTAS
				case 0:
					result = p.getJSONObject("result").getJSONObject("pregunta");
					break;
				case 1:
					result = p.getJSONObject("result");
					break;
				}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public JSONObject getResult() {
		return result;
	}

	public boolean Status() {
		return status;
	}
}
