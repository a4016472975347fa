/*
 * Sends HTTP requests to one base URL through Apache HttpClient. ping reports whether a GET
 * returns 200. PeticionGet appends the URL-encoded parameters to the base URL, and PeticionPost
 * sends them as a UTF-8 form body. Both return the response text on status 200 and null otherwise,
 * logging exceptions rather than throwing them.
 */
package com.lanbevel.aux;

import android.util.Log;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Binds one base URL. Each request creates a new DefaultHttpClient and shuts it down when done.
 */
public class Llamada {
	
	/**
	 * Used unchanged for ping and POST; GET appends its parameters to it.
	 */
	private String IP;
	/**
	 * Constructor
	 * @param IP_ direccion del servicio
	 */
	public Llamada(String IP_){
		IP = IP_;
	}
	
	/**
	 * Comprueba si el servicio esta disponible
	 */
	public boolean ping() {
		// Becomes false on a malformed URL, a status other than 200, or an I/O failure.
		boolean sepuede = false;
		HttpClient cliente = new DefaultHttpClient();

		try {
			URI uri = null;
			try {
				uri = new URI(IP);
				Log.d("URL", "URL: " + uri);
			} catch (URISyntaxException e1) {
				e1.printStackTrace();
				// The finally block still shuts the client down on this early return.
				return sepuede;
			}
			Log.d("URI: ", uri.toString());
			HttpGet peticionGet = new HttpGet(uri);

			HttpResponse respuesta = cliente.execute(peticionGet);
			StatusLine estado = respuesta.getStatusLine();
			// Any status other than 200, including other 2xx codes such as 204, counts as
			// unavailable.
			if (estado.getStatusCode() == HttpStatus.SC_OK) {
				sepuede = true;
			} else
				sepuede = false;
		} catch (ClientProtocolException e) {
			System.out.println(e.toString());
			sepuede = false;
		} catch (IOException e) {
			System.out.println(e.toString());
			sepuede = false;
		} finally {
			cliente.getConnectionManager().shutdown();
		}
		return sepuede;
	}
	

	
	/**
	 * Obtener respuesta de la consulta
	 * @param params parámetros de la consulta
	 * @return resultado en JSON
	 */
	public String PeticionGet(List<NameValuePair> params){

		String salida = null;
		HttpClient cliente = new DefaultHttpClient();

		try{
			URI uri = null;
			try {
				// Joins with "&" rather than "?", so IP must already end in a query string;
				// "api.php?x=1" with op=preguntas gives "api.php?x=1&op=preguntas".
				uri = new URI(IP+"&"+URLEncodedUtils.format(params, "utf-8"));
				Log.d("URL", "URL: " + uri);
			} catch (URISyntaxException e1) {
				// uri is still null here, so the log line shows null.
				Log.d("URL", "URL: " + uri);
				e1.printStackTrace();
				return salida;
			}
			Log.d("URI: ", uri.toString());
			HttpGet peticionGet = new HttpGet(uri);

			HttpResponse respuesta = cliente.execute(peticionGet);
			StatusLine estado = respuesta.getStatusLine();
			if(estado.getStatusCode()==HttpStatus.SC_OK){
				HttpEntity entidad = respuesta.getEntity();
				// Reads the whole body as text before finally shuts the client down.
				salida = EntityUtils.toString(entidad);

			}else{
				// salida stays null, so callers get the same result as for a network failure.
				System.out.println("Algo ha salido mal");
			}
		}catch(ClientProtocolException e){
			System.out.println(e.toString());
		}catch(IOException e){
			System.out.println(e.toString());
		}finally{
			cliente.getConnectionManager().shutdown();
		}
		return salida;
	}
	/**
	 * Obtener respuesta de la consulta usando el metodo POST
	 * @param params_ parámetros de la consulta
	 * @return resultado en JSON
	 */
	public String PeticionPost(List<NameValuePair> params_){

		String salida = null;
		HttpClient cliente = new DefaultHttpClient();

		try{
			HttpPost peticionPost = new HttpPost(IP);
			Log.d("URL POST: ", params_.toString());
			// The parameters go in a form-encoded body, not in the URL.
			peticionPost.setEntity(new UrlEncodedFormEntity(params_,HTTP.UTF_8));

			HttpResponse respuesta = cliente.execute(peticionPost);
			StatusLine estado = respuesta.getStatusLine();

			Log.d("URL estado: ", estado.toString());
			int codigoEstado = estado.getStatusCode();
			Log.d("codigo estado: ", " " + codigoEstado);
			if(estado.getStatusCode()==HttpStatus.SC_OK){
				HttpEntity entidad = respuesta.getEntity();
				salida = EntityUtils.toString(entidad);

			}else{
				System.out.println("Algo ha salido mal");
			}
		}catch(ClientProtocolException e){
			Log.d("CLIENT PROTOCOL ECEPTION: ", "CLIENT PROTOCOL ECEPTION: ");
			System.out.println(e.toString());
		}catch(IOException e){
			Log.d("IO  ECEPTION: ", "IO ECEPTION: ");
			System.out.println(e.toString());
		}finally{
			// Runs after the body has been read, releasing the connection on every path.
			cliente.getConnectionManager().shutdown();
		}
		return salida;
	}
}
