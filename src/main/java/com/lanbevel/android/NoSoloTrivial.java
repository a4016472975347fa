/*
 * Main menu screen: onCreate loads a banner ad and wires the buttons that open the instructions,
 * the difficulty screen, a ranking web page, or the game, and can close the screen. onStart and
 * onStop start and stop analytics tracking, and each session is tagged with the device's Android
 * ID. The game is launched for a result with request code 0. When it returns a question count
 * above ten, onActivityResult starts the rating prompt that onCreate built. The play button needs
 * network connectivity and shows a toast instead when there is none.
 */
package com.lanbevel.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.lanbevel.aux.Connectivity;
import com.lanbevel.componentes.Dificultad;
import com.lanbevel.componentes.Instrucciones;
import com.lanbevel.componentes.Preferencias;
import com.lanbevel.componentes.RateMyApp;
import com.lanbevel.componentes.Registro;

public class NoSoloTrivial extends Activity {
	    
	/**
	 * Category and action of the click events sent by the exit, instructions, ranking and
	 * preferences buttons; the event label and value (0 to 3) then tell the buttons apart.
	 */
	private static String ARG_PANTALLA =   "NOSOLOTRIVIAL";
	private static String ARG_ACCION =   "BUTTON_CLICK";

	private Button bJugar;
	/**
	 * Built in onCreate and only started from onActivityResult, which the activity lifecycle calls
	 * after onCreate.
	 */
	RateMyApp rate;
	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
		// Custom dimension index 1 carries the device ID, so analytics sessions can be grouped per
		// device.
		EasyTracker.getTracker().setCustomDimension(1, obtenerDevideID());
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	/**
	 * Reads the secure ANDROID_ID setting; the same value feeds the analytics dimension and the
	 * ranking URL.
	 */
	String obtenerDevideID(){
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		
	}

   @Override
    protected void onResume() {
       super.onResume();
    }
    
    @Override
    public void onRestart(){
		super.onRestart();	
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
    	Log.d("Restart NST", "Restart NST, requestCode="+requestCode+" resultCode="+resultCode);
		// Only handles the game screen launched by lanzarJuego with request code 0; a result
		// without an Intent is ignored.
		if (requestCode==0 && data!=null){
			Bundle extras = 	 data.getExtras();
			// Stays 0 when there are no extras, and getInt also yields 0 for a missing key, so no
			// rating prompt appears in those cases.
			int numero_preguntas = 0;
			if (extras!=null){
				Log.d("Restart NST", "Hay extras");
				numero_preguntas=  extras.getInt ("numero_preguntas"); 
			}
			Log.d("Numero_preguntas", "Restart NST pregs:"+numero_preguntas);
			// Strictly more than ten: returning 11 starts the prompt, while returning 10 does not.
			if(numero_preguntas>10){
				rate.start();
			}
				
		}
	}
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
     		
        rate=new RateMyApp(this, " Trivial Ahorcado",0,0);   		
		
        setContentView(R.layout.inicio);
        Button bPreferencias = (Button) findViewById(R.id.BotonPreferencias);
        Button bSalir = (Button) findViewById(R.id.ButtonSalir);
        Button bInstrucciones = (Button) findViewById(R.id.BotonInstrucciones);
        Button bRanking = (Button) findViewById(R.id.buttonRankingIni);
        
        // Look up the AdView as a resource and load a request.
        AdView adView = (AdView)this.findViewById(R.id.adView);
        
        adView.loadAd(new AdRequest());
        
        bSalir.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				EasyTracker.getTracker().sendEvent(ARG_PANTALLA, ARG_ACCION, "salir", 0L);
				lanzarSalir(v);
			
			}
       	});
        
        bInstrucciones.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				EasyTracker.getTracker().sendEvent(ARG_PANTALLA, ARG_ACCION, "instrucciones", 1L);
				lanzarInstrucciones(v);
			}
       	});

        bRanking.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {

				EasyTracker.getTracker().sendEvent(ARG_PANTALLA, ARG_ACCION, "ranking", 2L);

				// The ranking address is the URL_POSICION string resource with "?dev_id=" and the
				// device ID appended, and it is opened by whatever app handles ACTION_VIEW.
				Intent browserIntent = 
						new Intent(Intent.ACTION_VIEW, 
									Uri.parse(getResources().getString(R.string.URL_POSICION)+"?dev_id="+obtenerDevideID()));

				startActivity(browserIntent);
			}
       	});
        
        bPreferencias.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				EasyTracker.getTracker().sendEvent(ARG_PANTALLA, ARG_ACCION, "preferencias", 3L);
				lanzarPreferencias();
			}
       	});
        
        bJugar = (Button) findViewById(R.id.BotonJugar);
        bJugar.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// Connectivity is checked on every tap, so the game is only launched while a
				// network is available.
				boolean conexion = Connectivity.isConnected(getApplicationContext());
				if (!conexion){
					Toast notification = Toast.makeText(NoSoloTrivial.this, getResources().getString(R.string.no_conexion), Toast.LENGTH_LONG);
	                	    notification.show();
				}else{
					comenzar(view);
				}
			}
       	});
    }
    
    
    
    
    
    

    public void lanzarSalir(View view) {
        // Closing this menu activity ends the app's main screen.
        finish();
    }
    
    public void lanzarInstrucciones(View view) {
    	Intent intent = new Intent(this, Instrucciones.class);
    	startActivity(intent);
    }

    public void comenzar(View view) {
        lanzarJuego();
    }

	private void lanzarPreferencias() {
        	Intent intent = new Intent(this, Dificultad.class);
        	startActivity(intent);
	}
	
	public void lanzarJuego() {
        	Intent intent = new Intent(this, Registro.class);
        	// Request code 0 must match the check in onActivityResult, or the question count will
        	// be ignored.
        	startActivityForResult(intent,0);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
    	getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Gestionar el evento de pulsación
    	switch (item.getItemId()) {
    	    case R.id.menu_settings:
    	    	Intent intentPreferencias = new Intent(this,Preferencias.class);
    	    	startActivity(intentPreferencias);
    	        break;
    	    default:
    	        break;
    	}
		// Returns false in every case, including after starting the Preferencias screen for
		// menu_settings.
		return false;
    	
	}
    
    /**
     * Establecemos el título de la ActionBar
     * @param cadena: Título de la ActionBar
     */
    public void setActionBarTitle(String cadena) {
    	getActionBar().setTitle(cadena);
    }
    

}
