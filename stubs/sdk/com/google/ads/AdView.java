// Sustituto del SDK de anuncios de Google (com.google.ads): aquí no hay servicio de anuncios.
// El banner es una vista vacía que ocupa su sitio en la pantalla.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
