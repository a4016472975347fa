/*
 * Runs one API request on a background thread and shows a ProgressDialog while it runs. It retries
 * up to three times until the JSON parser reports a good status. Call setFuncionPost or
 * setFuncionGet before execute to choose the method, the operation name and the parameters.
 * publishProgress toggles the dialog: the first update shows it, and the second dismisses it and
 * fires callback, both on success and after the third failure. Callers then read getFinalizado (-1
 * while running, 1 on success, 0 on failure), Fin and getParser for the result.
 */
package com.lanbevel.componentes;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.lanbevel.android.R;
import com.lanbevel.aux.Llamada;
import com.lanbevel.aux.MyCallback;
import com.lanbevel.aux.ParserJSON;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class CirculoProgreso extends AsyncTask<ProgressDialog,ProgressDialog,Boolean>  {

    private static boolean POST=true;
    private static boolean GET=false;
    private boolean POST_GET;
    private ArrayList<NameValuePair> paramsPost;
    private ArrayList<NameValuePair> paramsGet;
    private Resources _res;
    private boolean activo=false;
    private ParserJSON parser;
    private String funcion;
    private boolean fin=false;
    private int finalizado=-1;

    public MyCallback callback;

    public void setFuncionPost(String funcion,ArrayList<NameValuePair> params,Resources res){
        this.POST_GET=POST;
        this.funcion=funcion;
        this.paramsPost=params;
        this._res=res;
    }

    public void setFuncionGet(String funcion,ArrayList<NameValuePair> params,Resources res){
        this.POST_GET=GET;
        this.funcion=funcion;
        this.paramsGet=params;
        this._res=res;
    }

    /**
     * There is no null check here, so callback must be set before the task runs.
     */
    void onEvent(){
        callback.callbackCall();
    }

    public int getFinalizado(){
        return finalizado;
    }



    protected Boolean doInBackground(ProgressDialog... pDialog) {
        boolean mal=false;

        int intentos=0;


        finalizado=-1;

        publishProgress(pDialog[0]);

        // Up to three attempts until the server answers with a valid status
        while(!mal){
            Log.d("Fallo:", "Función --> "+funcion);

            String cadena="";

            // The operation name is sent in the op query parameter of the URL_API resource.
            Llamada llamada = new Llamada(_res.getString(R.string.URL_API)+"?op="+funcion);
            if(POST_GET==GET){

                cadena=llamada.PeticionGet(paramsGet);

                parser = new ParserJSON(cadena,0);
            }
            else if(POST_GET==POST){

                cadena=llamada.PeticionPost(paramsPost);

                parser= new ParserJSON(cadena,1);

            }
            // A true status ends the loop as a success, and false leads to another attempt.
            mal=parser.Status();

            intentos++;

            // On the third failure, after intentos has gone 1, 2, 3 with false each time, the
            // dialog is closed here and false is returned.
            if(!mal && intentos>=3){
                finalizado=0;
                mal=true;

                Log.d("Fallo:", "ERROR en CPROGRESO");

                publishProgress(pDialog[0]);

                return false;

            }
        }

        Log.d("Fallo:", "CORRECTO en CPROGRESO");

        finalizado=1;

        publishProgress(pDialog[0]);

        return mal;
    }

    @Override
    protected void onProgressUpdate(ProgressDialog... pDialog) {
        Log.d("Fallo: "," RUEDA");

        // activo flips on each update, so updates must arrive in show/dismiss pairs.
        // doInBackground publishes exactly twice per run.
        if(!activo){
            Log.d("Fallo: ", "MOSTRAR RUEDA");
            pDialog[0].show();
            activo=true;
        }
        else{
            Log.d("Fallo: ", "QUITAR RUEDA");
            pDialog[0].dismiss();
            onEvent();
            activo=false;
        }
    }


    @Override
    protected void onPostExecute(Boolean mal) {
        fin=true;
    }

    public boolean Fin(){
        return fin;
    }

    public ParserJSON getParser(){
        return parser;
    }


}
