/*
 * Drives a ProgressBar as a countdown on a background thread. Each step sleeps about a second and
 * then posts the current count to the bar, so a full run from 1 to TIEMPO (45) takes about 45
 * seconds. Other threads can raise or reset the shared counter through incremente and resetBarra
 * while the loop runs. Each progress update also fires callback2. A run that finishes without
 * being cancelled sets the bar back to zero and fires callback.
 */
package com.lanbevel.componentes;

import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.lanbevel.aux.MyCallback;

public class BarraProgreso extends AsyncTask<ProgressBar,Integer,Boolean>  {

	ProgressBar pDialog;
    private static int TIEMPO =45;
    /**
     * The worker loop writes this counter and callers on other threads write it too. volatile
     * makes each new value visible to the loop test and to getStatusBar.
     */
    private volatile int StatusBar;

    public MyCallback callback;
    public MyCallback callback2;
   
    void onEvent(){
        if(callback!=null){
            callback.callbackCall();
        }
    }
    
    void onEvent2(){
        if(callback2!=null){
            callback2.callbackCall();
        }
    }
     
    public synchronized void incremente(int inc){
    	StatusBar+=inc;
    }
    
    public synchronized void resetBarra(int valor){
    	StatusBar=valor;
    }
    
    protected Boolean doInBackground(ProgressBar... pDialog) {
        boolean mal=false;
        
        this.pDialog = pDialog[0];
        
        StatusBar=1;
        
        // Raising the counter with incremente can end the run early. For example, incremente(40)
        // at a count of 5 makes it 45, which is the last value the loop still posts.
        while(StatusBar<=TIEMPO){
            tareaLarga();
                
            publishProgress(StatusBar);  
            
            // Checked after each sleep and post, so a cancel takes effect within about one second.
            if(this.isCancelled()){
                mal=true;
                break;
            }
            
            synchronized(this){
                StatusBar++;
            }
            
            
        }
        
        return mal;
    }
    @Override
    protected void onPostExecute(Boolean mal) {
        StatusBar = 0;
        publishProgress(StatusBar);
        if(!mal){
            onEvent();
        }
    }
 
    private void tareaLarga(){
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {}
    }
 
    @Override
    protected void onProgressUpdate(Integer... values) {
        int progreso = values[0].intValue();
        pDialog.setProgress(progreso);
     
        onEvent2();  
    }
 
    @Override
    protected void onCancelled() {
        StatusBar = 0;
        // publishProgress is ignored once the task is cancelled, so the reset goes to the bar
        // directly. pDialog is still null when the task was cancelled before it started.
        if(pDialog!=null){
            onProgressUpdate(StatusBar);
        }
    }
    
    public int getStatusBar(){
    	return StatusBar; 
    }

}
