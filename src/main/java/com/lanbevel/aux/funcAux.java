package com.lanbevel.aux;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class funcAux {
	/**
	 * Any other mode makes obtenerJSONObject return null without writing error.
	 */
	public static int POST = 0;
	public static int GET = 1;

	/**
	 * A non-200 response or any exception sets error[0]=ERROR_CONEXION and returns null. On success
	 * error[0] is left as it was. An undecodable body still yields a drawable wrapping a null bitmap.
	 */
	public static Drawable descargarImagen(String url, Resources res,
			int error[]) {

		Bitmap aux = null;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet getRequest = new HttpGet(url);
		Log.d("Imatge", "Imatge: " + url);
		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				Log.w("ImageDownloader", "Error " + statusCode
						+ " while retrieving bitmap from " + url);
				error[0] = MyErrorHandler.ERROR_CONEXION;
				return null;
			}

			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					aux = BitmapFactory.decodeStream(inputStream);
				} finally {
					// Runs even if decoding throws, so the stream and entity are always released.
					if (inputStream != null) {
						inputStream.close();
					}
					entity.consumeContent();
				}
			}
		} catch (Exception e) {
			// Could provide a more explicit error message for IOException or
			// IllegalStateException
			getRequest.abort();
			Log.e("ImageDownloader", "Something went wrong while"
					+ " retrieving bitmap from " + url + e.toString());
			error[0] = MyErrorHandler.ERROR_CONEXION;
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
		Drawable d1 = new BitmapDrawable(res, aux);
		if (d1 == null) {
			Log.d("Drawable", "ESTA A NULLLLLLLLL DRAWABLE!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			d1 = null;
		} else
			Log.d("Drawable", "NOOOOOOOOOOOOOOOO ESTA A NULLLLLLLLL DRAWABLE!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		return d1;
	}

	/**
	 * Escalamiento de una imagen con el sample porque se sale de memoria
	 * @param vi
	 * @param ImageNumber
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap decodeSampled(View vi, int ImageNumber, int reqWidth,
			int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions into options. The second decodes with the
		// sample size, then scaleImage fits the result to the requested size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(vi.getResources(), ImageNumber, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		Bitmap largeBitmap = BitmapFactory.decodeResource(vi.getResources(),
				ImageNumber, options);
		return scaleImage(largeBitmap, reqWidth, reqHeight);

	}

	/**
	 * Nos dice los factores para poder escalar en el metodo scaleImage
	 */
	public static float CalcularScale(Drawable bm, int reqWidth, int reqHeight,
			Resources res) {
		// Returns a uniform factor that fits the image inside reqWidth x reqHeight and never
		// enlarges it. Only scale_n is returned, f and g are not.
		int imgWidth = bm.getIntrinsicWidth();
		int imgHeight = bm.getIntrinsicHeight();

		// get the ratios
		float scaleFactorW = (float) imgWidth / (float) reqWidth;
		float scaleFactorH = (float) imgHeight / (float) reqHeight;
		Log.d("factor ", "ratios:" + scaleFactorH + " " + scaleFactorW);

		Log.d("factor ", "Vamos a escalar la imagen");

		float f, g;

		Log.d("factor ", "tamanyos imagen1: " + imgWidth + " " + imgHeight);

		float ratio_pantalla = (float) reqWidth / (float) reqHeight;
		float ratio_img = (float) imgWidth / (float) imgHeight;
		// scaleAccordingToWidth:
		float scale_n = 1;
		// A wider-than-target image is fitted by width. For 800x600 into 400x400, ratio 1.33 >= 1,
		// so f=400 and the scale is 0.5.
		if (ratio_img >= ratio_pantalla) {
			f = Math.min(imgWidth, reqWidth);
			scale_n = f / (float) imgWidth;
			g = (float) imgHeight * f / (float) imgWidth; // igualdad
															// ratio_img =
															// f / g

		} else {
			// ScaleAccordingToHeight:
			g = Math.min(imgHeight, reqHeight);
			scale_n = g / (float) imgHeight;
			f = (float) imgWidth * g / (float) imgHeight;
		}

		return scale_n;
	}

	/**
	 * Captura un objeto bitmap y lo reescala al tamaño necesario
	 * 
	 * @param bm
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap scaleImage(Bitmap bm, int reqWidth, int reqHeight) {
		// Unlike CalcularScale, this uses max, so the image is never shrunk, only enlarged to the
		// limiting side. The integer f and g feed only the log.
		int imgWidth = bm.getWidth();
		int imgHeight = bm.getHeight();

		// get the ratios
		float scaleFactorW = (float) imgWidth / (float) reqWidth;
		float scaleFactorH = (float) imgHeight / (float) reqHeight;
		Log.d("factor ", "ratios:" + scaleFactorH + " " + scaleFactorW);

		Matrix scale = new Matrix();

		Log.d("factor ", "Vamos a escalar la imagen");
		Log.d("factor ", "tamanyos imagen1: " + imgWidth + " " + imgHeight);

		int f, g;

		float ratio_pantalla = (float) reqWidth / (float) reqHeight;
		float ratio_img = (float) imgWidth / (float) imgHeight;

		float scale_n = 1;// Valor por defecto
		// For 200x100 into 400x400, ratio 2 >= 1, so f=400, g=200 and the scale is 2.0. For
		// 800x600 the scale stays 1.
		if (ratio_img >= ratio_pantalla) {
			// ScaleAccordingToWidth:
			f = Math.max(imgWidth, reqWidth);
			g = f * imgHeight / imgWidth;
			scale_n = (float) f / (float) imgWidth;
		} else {
			// ScaleAccordingToHeight:
			g = Math.max(imgHeight, reqHeight);
			f = g * imgWidth / imgHeight;
			scale_n = (float) g / (float) imgHeight;
		}

		scale.postScale(scale_n, scale_n);

		Log.d("factor ", "tamanyos pantalla: " + reqWidth + " " + reqHeight);
		Log.d("factor ", "tamanyos imagen: " + imgWidth + " " + imgHeight);

		Log.d("factor ", "tamanyos nuevos: " + f + " " + g);

		Bitmap scaledBitmap = Bitmap.createBitmap(bm, 0, 0, imgWidth,
				imgHeight, scale, false);

		System.gc();

		return scaledBitmap;
	}

	/**
	 * The shorter side sets the sample size, rounded. For 3000x2000 into 1000x800, width > height,
	 * so round(2000/800) gives 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// If only the longer side exceeds its limit, the rounding can give 0. BitmapFactory treats
		// values below 1 as 1.
		if (height > reqHeight || width > reqWidth) {

			// The smaller side decides the sample size
			if (width > height)
				inSampleSize = Math.round((float) height / (float) (reqHeight));
			else
				inSampleSize = Math.round((float) width / (float) (reqWidth));
		}

		Log.d("Tamanyo: ", "Tam Dispositivo: " + reqWidth + " x " + reqHeight
				+ " TamImagen: " + width + " x " + height + " inSampleSize: "
				+ inSampleSize);
		return inSampleSize;
	}

	/**
	 * Writes a JPEG at quality 90 to the external storage root and replaces any file with the same
	 * name. Failures are only printed.
	 */
	public static void saveImage(Bitmap myBitmap, String nameFile) {
		String root = android.os.Environment.getExternalStorageDirectory()
				.toString();

		File myDir = new File(root);

		File file = new File(myDir, nameFile);

		if (file.exists())
			file.delete();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (out != null)
					out.close();
			} catch (Exception e2) {
			}
		}

	}

	public static JSONObject obtenerJSONObject(String url,
			ArrayList<NameValuePair> params, int modo, int error[]) {
		// Sets error[0] to ERROR_CONEXION when there is no body, ERROR_JSON when status is false,
		// and OK on success.
		// Parser type 1 returns the whole result object.
		JSONObject object = null;
		String cadena;

		Llamada llamada = new Llamada(url);
		if (modo == GET)
			cadena = llamada.PeticionGet(params);
		else if (modo == POST)
			cadena = llamada.PeticionPost(params);
		else
			return object;

		if (cadena == null) {
			error[0] = MyErrorHandler.ERROR_CONEXION;
		} else {
			ParserJSON parser = new ParserJSON(cadena, 1);
			Log.d("URL", "URL STATUS: " + parser.Status());

			if (parser.Status()) {
				error[0] = MyErrorHandler.OK;
				object = parser.getResult();
			} else {
				error[0] = MyErrorHandler.ERROR_JSON;
			}
		}
		return object;
	}

	/**
	 * Returns null instead of throwing when campo is missing or is not an array.
	 */
	public static JSONArray obtenerJSONArray(JSONObject parser, String campo) {
		JSONArray jsonArray;
		try {
			jsonArray = parser.getJSONArray(campo);
		} catch (JSONException e) {
			Log.d("CARGAR", e.toString());
			jsonArray = null;
		}
		return jsonArray;
	}

	/**
	 * Escala el Bitmap en los porcentajes que le digamos (Aspect ratio no es
	 * consistente)!!
	 * 
	 * @param bm
	 * @param mScaleFactor
	 * @return
	 */
	public static Bitmap scaleImage(Bitmap bm, float mScaleFactor) {
		// Applies the same factor on both axes, so the aspect ratio is kept.
		return scaleImage(bm, mScaleFactor, mScaleFactor);
	}

	/**
	 * Escala el Bitmap en los porcentajes que le digamos (Aspect ratio no es
	 * consistente)!!
	 * 
	 * @param bm
	 * @param mScaleFactorX
	 * @param mScaleFactorY
	 * @return
	 */
	public static Bitmap scaleImage(Bitmap bm, float mScaleFactorX,
			float mScaleFactorY) {
		// The axes scale independently, so factors 0.5 and 1.0 halve only the width.
		int imgWidth = bm.getWidth();
		int imgHeight = bm.getHeight();

		Matrix scale = new Matrix();
		scale.postScale(mScaleFactorX, mScaleFactorY);

		Bitmap scaledBitmap = Bitmap.createBitmap(bm, 0, 0, imgWidth,
				imgHeight, scale, false);

		System.gc();

		return scaledBitmap;
	}
}
