/*
 * Evaluates a fully parenthesised infix expression whose tokens are separated by spaces, such as
 * "( ( tiempo * 2 ) + intentos )". Numbers, operators and variable names are pushed onto a string
 * stack, with each name replaced by the matching argument. Each ")" pops one operator and its two
 * operands and pushes the result back as text.
 */
package com.lanbevel.aux;

import java.util.Stack;

public class Evaluador {

	/**
	 * Trace of "( tiempo + 1 )" with tiempo 2.0: "(" is dropped, "2.0", "+" and "1" are pushed,
	 * then ")" pops 1, +, 2.0 and pushes "3.0", which is returned.
	 */
	public static float evaluar(String funcion_, float porcentaje_acierto_, float tiempo_, float tam_respuesta_, float intentos_) {
		System.out.println("FUNC"+": "+funcion_);
		String[] cadFuncion = funcion_.split(" ");
		Stack<String> funcion = new Stack<String>();
		
		for (int i=0;i<cadFuncion.length-1;i++) {
			String element = cadFuncion[i];
			System.out.println(i+" "+element);
		}
		
		// "(" tokens are ignored; grouping comes only from where ")" appears.
		for (String s : cadFuncion) {
			String auxs =  s.trim();
			System.out.println(">> "+auxs);
			if(!auxs.equals("("))
			{
				if(auxs.equals(")")) // evaluar
				{
					// The right operand is on top, so "-" and "/" compute left minus right and
					// left divided by right.
					String aux1 = funcion.pop();
					System.out.println("Popped var 1 " + aux1);
					float valorDerecho =  Float.parseFloat(aux1);
					String operador = funcion.pop();
					System.out.println("Popped op " + operador);
					String aux3 = funcion.pop();
					System.out.println("Popped var 2 " + aux3);
					float valorIzquierdo = Float.parseFloat(aux3);
					// An operator other than + * / - leaves the result at 0.0.
					float res = 0.0f;

					if(operador.equals("+")) res = valorIzquierdo+valorDerecho;
					if(operador.equals("*")) res = valorIzquierdo*valorDerecho;
					if(operador.equals("/")) res = valorIzquierdo/valorDerecho;
					if(operador.equals("-")) res = valorIzquierdo-valorDerecho;
					
					funcion.push(Float.toString(res));
				}
				if(isNumeric(auxs))	funcion.push(auxs);
				if(auxs.equals("+") || auxs.equals("/") || auxs.equals("-") || auxs.equals("*")) funcion.push(auxs);
				if(auxs.equals("porcentaje_acierto"))					funcion.push(porcentaje_acierto_+"");
				if(auxs.equals("tiempo"))								funcion.push(tiempo_+"");
				if(auxs.equals("tam_respuesta"))						funcion.push(tam_respuesta_+"");
				if(auxs.equals("intentos"))								funcion.push(intentos_+"");
			}
		}
		// The top of the stack is the result; an expression made of a single number simply returns
		// that number.
		float val = Float.parseFloat(funcion.pop());
		
		System.out.println("EVAL FINAL "+val);
		return val;
	}
	
	/**
	 * True for anything Float.parseFloat accepts, which includes "NaN" and "Infinity".
	 */
	private static boolean isNumeric(String cadena){

		boolean resultado;

		try {
			Float.parseFloat(cadena);
			resultado = true;
		} catch (NumberFormatException excepcion) {
			resultado = false;
		}

		return resultado;
	}
}
