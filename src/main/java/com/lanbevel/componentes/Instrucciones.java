/*
 * Shows the instructions text from resources and opens the Contacto form from its button.
 */
package com.lanbevel.componentes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanbevel.android.R;

public class Instrucciones extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.instrucciones);

		instrucciones = getResources().getString(R.string.instrucciones);
		
		TextView tInstrucciones = (TextView) findViewById(R.id.TextInstrucciones2);

		tInstrucciones.setText(instrucciones);
		
		bAbrirContacto = (Button) findViewById(R.id.botonAbrirContacto);

		bAbrirContacto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lanzarContacto();
				
			}
		});
		
	}

	/**
	 * Set when the activity is constructed, then replaced in onCreate by the instructions string
	 * resource.
	 */
	String instrucciones = "";

	private Button bAbrirContacto;

	private void lanzarContacto() {
		// Contacto opens on top of this screen, so finishing it returns here.
		Intent intent = new Intent(this, Contacto.class);
		startActivity(intent);
		
	}
}
