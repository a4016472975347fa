package com.lanbevel.componentes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.lanbevel.android.R;

/**
 * Pide al usuario que valore la aplicación en la tienda una vez que start() se ha llamado
 * llamadas_minimas veces y han pasado dias_minimos días desde la primera llamada (0 y 0 lo piden a
 * la primera). "Sí", o la casilla "no mostrar más" marcada, hacen que no se pida nunca más.
 */
public class RateMyApp {

	private static String PREFERENCIAS = "rate_my_app";

	private Activity actividad;
	private String titulo;
	private int llamadas_minimas;
	private int dias_minimos;

	public RateMyApp(Activity actividad, String titulo, int llamadas_minimas, int dias_minimos) {
		this.actividad = actividad;
		this.titulo = titulo;
		this.llamadas_minimas = llamadas_minimas;
		this.dias_minimos = dias_minimos;
	}

	public void start() {
		SharedPreferences preferencias = actividad.getSharedPreferences(PREFERENCIAS,
				Context.MODE_PRIVATE);
		if (preferencias.getBoolean("no_mostrar_mas", false)) {
			return;
		}
		SharedPreferences.Editor editor = preferencias.edit();
		int llamadas = preferencias.getInt("llamadas", 0) + 1;
		editor.putInt("llamadas", llamadas);
		long primera_llamada = preferencias.getLong("primera_llamada", 0);
		if (primera_llamada == 0) {
			primera_llamada = System.currentTimeMillis();
			editor.putLong("primera_llamada", primera_llamada);
		}
		editor.commit();

		if (llamadas >= llamadas_minimas && System.currentTimeMillis()
				>= primera_llamada + dias_minimos * DateUtils.DAY_IN_MILLIS) {
			mostrarDialogo();
		}
	}

	void mostrarDialogo() {
		View vista = actividad.getLayoutInflater().inflate(R.layout.dialog, null);
		final CheckBox noMostrar = (CheckBox) vista.findViewById(R.id.do_not_show);

		AlertDialog dialogo = new AlertDialog.Builder(actividad)
				.setTitle(titulo)
				.setView(vista)
				.setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						noMostrarMas();
						abrirPaginaMarket();
					}
				})
				.setNegativeButton(R.string.ahora_no, null)
				.create();
		// En el diálogo y no en el Builder, que solo lo admite desde el API 17 (minSdkVersion 14)
		dialogo.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (noMostrar.isChecked()) {
					noMostrarMas();
				}
			}
		});
		dialogo.show();
	}

	void noMostrarMas() {
		actividad.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE).edit()
				.putBoolean("no_mostrar_mas", true).commit();
	}

	void abrirPaginaMarket() {
		Uri uri = Uri.parse("market://details?id=" + actividad.getPackageName());
		Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
		if (actividad.getPackageManager().queryIntentActivities(rateAppIntent, 0).size() > 0) {
			actividad.startActivity(rateAppIntent);
		} else {
			Toast.makeText(actividad, R.string.no_google_play, Toast.LENGTH_LONG).show();
		}
	}
}
