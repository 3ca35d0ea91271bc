/*
 * Sends one POST with no body on a background thread, to the URL passed as the first argument to
 * execute. The result handed on is the builder's text if there is one, and an empty string
 * otherwise. onPostExecute only passes that result to the superclass.
 */
package com.bravenex.apps.myservice;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class HttpPostTask extends AsyncTask<String, Void, String> {
    final AdsDetails adsDetails;
    DefaultHttpClient httpclient;
    HttpPost httpPost;
    HttpResponse httpResponse;
    StringBuilder builder;

    HttpPostTask(AdsDetails adsDetails){
        this.adsDetails=adsDetails;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();


    }

    @Override
    protected String doInBackground(String... params) {
        httpclient = new DefaultHttpClient();
        // execute must be given at least one argument, or reading params[0] throws an
        // ArrayIndexOutOfBoundsException.
        httpPost = new HttpPost(params[0]);

        try {
            httpResponse = httpclient.execute(httpPost);


            return builder!=null?builder.toString():"";
        } catch (IOException e) {
            // A failed request is only logged. Control then falls through to the empty-string
            // return once the finally block has run.
            e.printStackTrace();
        } finally {
            // Closes the connection, whose response is never read.
            httpclient.getConnectionManager().shutdown();
        }

        return "";
    }

    @Override
    protected void onPostExecute(String s) {

        super.onPostExecute(s);

    }
}
