/*
 * Displays a word or phrase as a grid of letter cells for guessing, where '*' marks a hidden
 * letter that is shown blank. set_posiciones rebuilds the grid with one botones entry per
 * character, and pintar later fills in revealed letters at the same indexes. Each space either
 * becomes a transparent cell or starts a new row of about ten cells, with a null entry keeping the
 * indexes aligned. Color, font size and margin come from the same styled attributes the keyboard
 * uses.
 */
package com.lanbevel.componentes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.lanbevel.android.R;
import com.lanbevel.aux.MyCallback;

import java.util.ArrayList;

public class Panel extends TableLayout implements View.OnClickListener {

	static String[] teclado = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"0", "A", "Z", "E", "R", "T", "Y", "U", "I", "O", "P", "Q", "S",
			"D", "F", "G", "H", "J", "K", "L", "M", "W", "X", "C", "V", "B",
			"N" };

	static int ARG_GRAVITY = Gravity.CENTER_HORIZONTAL;

	public MyCallback callback;

	float scale=0;
	int size_padding=0;
	float size_margin=0;

	int mColor = 0;
	float font_size = 22.0f;
    
	ArrayList<Button> botones = new ArrayList<Button>();

	static int ESPACIOS_POR_FILA = 10;

	/**
	 * Expects a string with the same layout as the one given to set_posiciones. A '*' leaves its
	 * cell unchanged, and null entries left by row breaks are skipped.
	 */
	public void pintar(String palabra_cadena){
		for(int i=0;i<palabra_cadena.length();i++){
			if(botones.get(i)!=null){
				if(palabra_cadena.charAt(i)!='*'){
					botones.get(i).setText(palabra_cadena.charAt(i)+"");
				}
			}
		}
	}
	
	/**
	 * Without attributes, scale, padding and margin stay 0 and the font size stays 22.
	 */
	public Panel(Context context) {
		super(context);
	}

    public Panel(Context context, AttributeSet attrs){
        super(context, attrs );
		scale = getResources().getDisplayMetrics().density;
		size_padding = (int) (5 * scale + 0.5f);
		size_margin = (int) (1 * scale + 0.5f);

	    TypedArray a = context.obtainStyledAttributes( attrs, R.styleable.com_trivialahorcado_android_Botones_botones, 0, 0 );

	    mColor = a.getColor(R.styleable.com_trivialahorcado_android_Botones_botones_color, mColor);
	    font_size = a.getDimension(R.styleable.com_trivialahorcado_android_Botones_botones_font_size, font_size);
	    size_margin = a.getDimension(R.styleable.com_trivialahorcado_android_Botones_botones_margin, size_margin);

	    a.recycle();
    }
	
	public void set_posiciones(String palabra) {
		
		removeAllViews();
		botones.clear();
        
		TableRow tableRow = new TableRow(getContext());
		tableRow.setGravity(ARG_GRAVITY);
		addView(tableRow);

        String[] tokens=palabra.split(" ");

        TableRow.LayoutParams params;

		params = new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT);

		// Vertical margins are doubled, giving for example 2 px horizontally and 4 px vertically
		// at density 2.0.
		params.setMargins((int) size_margin, (int) size_margin*2,
				(int) size_margin, (int) size_margin*2);

		int caracter_linea=0;

        int palabra_actual=1;

		for(int i=0; i<palabra.length();i++){

            // Counts every character on the row, spaces included, so the test below compares the
            // next word with the room left on the row.
            caracter_linea++;

            if(palabra.charAt(i)==' '){
                palabra_actual++;
                // Start a new row when the next word does not fit in the current one
                if(tokens[palabra_actual-1].length()>ESPACIOS_POR_FILA-caracter_linea){
                    // For example, in "CASA GRANDES" the space brings caracter_linea to 5 and
                    // GRANDES needs 7, which is more than 10 - 5, so a new row starts. "HOLA
                    // MUNDO" needs only 5, not more than 5, and stays on one row.
                    caracter_linea=0;
                    tableRow = new TableRow(getContext());
                    tableRow.setGravity(ARG_GRAVITY);
                    addView(tableRow);

                    // A null stands for the dropped space, so botones indexes still match
                    // character positions for pintar.
                    botones.add(null);

                }
                else{
                    Button myButton = new Button(getContext());
                    myButton.setTextSize(font_size);
                    myButton.setPadding(5, 5, 5, 5);
                    myButton.setText(palabra.charAt(i) + "");
                    myButton.setBackgroundColor(Color.TRANSPARENT);
                    tableRow.addView(myButton, params);
                    botones.add(myButton);
                }
            }
			else{
				
				Button myButton= new Button(getContext());
				
				if(palabra.charAt(i)!='*'){
					myButton.setText(palabra.charAt(i) + "");
				}
				
				myButton.setTextSize(font_size);
				myButton.setPadding(5, 5, 5, 5);
				myButton.setBackgroundResource(R.drawable.fondo_letra_panel);
				myButton.setTextColor(mColor);

				tableRow.addView(myButton, params);
				botones.add(myButton);

			}
		}
		
		Log.d("Botones panel tam","botones "+botones.size());
		
	}

	/**
	 * The cells register no listener, so they never trigger this method.
	 */
	@Override
	public void onClick(View v) {}

}
