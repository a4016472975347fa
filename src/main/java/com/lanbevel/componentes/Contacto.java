/*
 * Shows the contact form. On send, it checks the name and email locally before posting nombre,
 * correo and mensaje to the API from a worker thread. A Handler created on the UI thread carries
 * the reply back, so the dialog, the toast and finish all run on the main thread. A null reply is
 * shown as a connection error and any other reply counts as sent; both close the screen.
 */
package com.lanbevel.componentes;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanbevel.android.R;
import com.lanbevel.aux.Llamada;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Contacto extends FragmentActivity {


	private Button bEnviarContacto;

	ProgressDialog progressDialog;

	String cadena_result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacto);

		progressDialog = null;
		bEnviarContacto = (Button) findViewById(R.id.botonEnviarContacto);

		bEnviarContacto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The spinner appears before validation, so each failing check below has to
				// dismiss it.
				progressDialog = ProgressDialog.show(Contacto.this,
						getResources().getString(R.string.enviando),
						getResources().getString(R.string.enviando), true);

				EditText nombre = (EditText) findViewById(R.id.contactoNombre);
				EditText correo = (EditText) findViewById(R.id.contactoCorreo);
				EditText mensaje = (EditText) findViewById(R.id.contactoMensaje);

				final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
				
				final String nombre_txt= nombre.getText().toString();
				final String correo_txt= correo.getText().toString();
				final String mensaje_txt= mensaje.getText().toString();
				
				params.add(new BasicNameValuePair("nombre", nombre_txt));
				params.add(new BasicNameValuePair("correo", correo_txt));
				params.add(new BasicNameValuePair("mensaje", mensaje_txt));

				// Names shorter than 3 characters are refused. The email only needs 3 or more
				// characters with an @ and a dot, so a@.x passes.
				if (nombre_txt.length() < 3) {
					Toast.makeText(
							Contacto.this,
							getResources()
									.getString(R.string.nombre_no_valido),
							Toast.LENGTH_LONG).show();
					progressDialog.dismiss();
				} else if (correo_txt.length() < 3
						|| !correo_txt.contains("@")
						|| !correo_txt.contains(".")) {
					Toast.makeText(
							Contacto.this,
							getResources()
									.getString(R.string.correo_no_valido),
							Toast.LENGTH_LONG).show();
					progressDialog.dismiss();
				} else {

					// Created here on the UI thread, so the runnables posted to it run on the main
					// looper, where views and toasts may be touched.
					final Handler handler = new Handler();

					Thread thread_contacto = new Thread() {

						@Override
						public void run() {

							Llamada llamada = new Llamada(getResources()
									.getString(R.string.URL_API) + "&op=contacto");

							// This blocking network call stays off the UI thread, and its result
							// reaches the posted runnable through the cadena_result field.
							cadena_result = llamada.PeticionPost(params);

							handler.post(new Runnable() {

								@Override
								public void run() {

									if (cadena_result == null) {
										progressDialog.dismiss();
										Toast.makeText(
												Contacto.this,
												getResources()
														.getString(
																R.string.error_no_conexion),
												Toast.LENGTH_LONG)
												.show();
										finish();
									} else {
										progressDialog.dismiss();
										Toast.makeText(
												Contacto.this,
												getResources()
														.getString(
																R.string.mensaje_enviado),
												Toast.LENGTH_LONG)
												.show();
										finish();
									}
								}
							});
						}
					};
					thread_contacto.start();
				}
			}
		});
	}
}
