/*
 * Builds an on-screen keyboard of 36 keys, digits and letters, as a TableLayout whose rows start
 * at 1, A, Q and W. It reports only the first press of each key per round, through
 * callback.callbackCallString. The pressed flags and buttons live in static maps keyed by the key
 * label, so every instance shares the same state. reset_teclado restores every key's look and
 * clears the flags for a new round. Text color, font size and margin come from the view's styled
 * XML attributes, with density-scaled defaults when they are absent.
 */
package com.lanbevel.componentes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.lanbevel.android.R;
import com.lanbevel.aux.MyCallback;

import java.util.HashMap;


public class Botones extends TableLayout implements View.OnClickListener {

	static String[] teclado = { "1", "2", "3", "4", "5", "6", "7", "8", "9",
			"0", "A", "Z", "E", "R", "T", "Y", "U", "I", "O", "P", "Q", "S",
			"D", "F", "G", "H", "J", "K", "L", "M", "W", "X", "C", "V", "B",
			"N" };

	static int ARG_GRAVITY = Gravity.CENTER_HORIZONTAL;

	public MyCallback callback;

	/**
	 * These maps are static, so a second Botones overwrites the first one's entries. estado maps
	 * each key label to whether it was pressed this round.
	 */
	static HashMap<String, Boolean> estado = new HashMap<String, Boolean>();
	static HashMap<String, Button> botones = new HashMap<String, Button>();

	static int TECLAS_POR_FILA = 10;

	public Botones(Context context) {
		super(context);
		init(context, null, 0);
	}

	public Botones(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	private void init(Context c, AttributeSet attrs, int arg) {
		TableRow tableRow = new TableRow(getContext());
		tableRow.setGravity(ARG_GRAVITY);
		addView(tableRow);
		int contador = 0;

		// Converts dp to px, with + 0.5f rounding to the nearest pixel. At density 2.0, 5 dp of
		// padding gives (int)(10.5) = 10 px.
		final float scale = getResources().getDisplayMetrics().density;
		float size_padding = (int) (5 * scale + 0.5f);
		float size_margin = (int) (1 * scale + 0.5f);

		int mColor = 0;
		float font_size = 22.0f;

		TypedArray a = c.obtainStyledAttributes(attrs,
				R.styleable.com_trivialahorcado_android_Botones_botones, arg,
				0);

		mColor = a.getColor(R.styleable.com_trivialahorcado_android_Botones_botones_color, mColor);

		font_size = a.getDimension(
				R.styleable.com_trivialahorcado_android_Botones_botones_font_size, font_size);

		size_margin = a.getDimension(
				R.styleable.com_trivialahorcado_android_Botones_botones_margin, size_margin);

		size_padding = a.getDimension(
				R.styleable.com_trivialahorcado_android_Botones_botones_margin, size_padding);

		Log.d("font_size", "font_size: " + font_size);

		a.recycle();

		for (int indice = 0; indice < teclado.length; indice++) {
			estado.put(teclado[indice], false);

			// Each of these keys starts a new row, giving rows of 10, 10, 10 and 6 keys. ==
			// matches here because both sides are string literals, which Java interns.
			if (teclado[indice] == "A" || teclado[indice] == "Q"
					|| teclado[indice] == "W") {
				tableRow = new TableRow(getContext());
				tableRow.setGravity(ARG_GRAVITY);
				addView(tableRow);
			}

			Button myButton = new Button(getContext());


			myButton.setText(teclado[indice]);
			myButton.setTag(teclado[indice]);
			myButton.setOnClickListener(this);

			myButton.setPadding((int) size_padding, (int) size_padding,
					(int) size_padding, (int) size_padding);

			TableRow.LayoutParams params = new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT,
					TableRow.LayoutParams.FILL_PARENT);

			params.setMargins((int) size_margin, (int) size_margin,
					(int) size_margin, (int) size_margin);

			myButton.setTextColor(mColor);
			myButton.setTextSize(font_size);
			myButton.setTypeface(Typeface.MONOSPACE);
			myButton.setBackgroundResource(R.drawable.tecla);

			botones.put(teclado[indice], myButton);

			tableRow.addView(myButton, params);

			contador++;
		}
	}

	public void reset_teclado() {
		for (int indice = 0; indice < teclado.length; indice++) {
			botones.get(teclado[indice]).setBackgroundResource(R.drawable.tecla);
			// Undoes the grey text and pressed background that onClick sets.
			botones.get(teclado[indice]).setTextColor(Color.WHITE);

			estado.put(teclado[indice], false);
		}
	}

	@Override
	public void onClick(View v) {
		// The pressed look is applied before the duplicate check, so tapping the key again keeps
		// it grey without reporting it twice.
		v.setBackgroundResource(R.drawable.tecla_pulsada);
		((Button) v).setTextColor(Color.GRAY);
		Log.d("tag", v.getTag().toString());

		Boolean ya_pulsada = estado.get(v.getTag().toString());

		// A key already pressed for this question is not reported again.
		if (ya_pulsada) {
			return;
		}

		estado.put(v.getTag().toString(), true);

		if (callback != null) {
			callback.callbackCallString(v.getTag().toString());
		}

	}
}
