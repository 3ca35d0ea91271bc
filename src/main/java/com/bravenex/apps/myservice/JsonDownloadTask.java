/*
 * Downloads a JSON reply by POSTing to the URL given as the first argument to execute. It joins
 * the body's lines into one string in the background, then parses it on the main thread. From a
 * nested object it pulls url, id and content and hands them to every listener the owning
 * JsonLoader holds. Input errors and JSON errors are printed and go no further.
 */
package com.bravenex.apps.myservice;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class JsonDownloadTask  extends AsyncTask<String, Void, String> {
     final JsonLoader owner;
     DefaultHttpClient httpclient;
     HttpPost httpPost;
     HttpResponse httpResponse;
     StringBuilder builder;
     BufferedReader stipedReader;
     String stripedLine;

    JsonDownloadTask(JsonLoader owner){
          this.owner = owner;
     }

     @Override
     protected void onPreExecute() {
          super.onPreExecute();


     }

     @Override
     protected String doInBackground(String... params) {
          httpclient = new DefaultHttpClient();
          httpPost = new HttpPost(params[0]);

          try {
               httpResponse = httpclient.execute(httpPost);

               InputStream inputStream = httpResponse.getEntity().getContent();
               builder = new StringBuilder();
               stipedReader = new BufferedReader(new InputStreamReader(inputStream));

               // readLine strips line breaks and the lines are appended as they are, so the joined
               // text holds no line breaks.
               while ((stripedLine=stipedReader.readLine())!=null){
                    builder.append(stripedLine);
               }


               return builder!=null?builder.toString():"";
          } catch (IOException e) {
               e.printStackTrace();
          } finally {
               // Closes the connection under the reader, on success and on error.
               httpclient.getConnectionManager().shutdown();
          }

          return "";
     }

     @Override
     protected void onPostExecute(String s) {

          super.onPostExecute(s);

          if (s!=""){
               try {

                    JSONObject jsonObject = new JSONObject(s);
                    // getString returns the text of errors whether it is stored as an object or as
                    // a string of JSON, and new JSONObject parses that text. The reason object
                    // inside it is read the same way.
                    JSONObject errors =new JSONObject(jsonObject.getString("errors"));
                    JSONObject reason =new JSONObject(errors.getString("reason"));


                    /// call all listeners

                    for (Object ln:owner.listeners){
                         // The list is raw, so each entry is cast, and an entry that is not a
                         // ResultListener would throw a ClassCastException.
                         ResultListener listener = (ResultListener) ln;
                         listener.onResult(reason.getString("url"),reason.getString("id"),reason.getString("content"));
                    }


               } catch (JSONException e) {
                    // A missing key or text that is not JSON ends up here. Every listener reads
                    // the same three keys, so such a failure happens on the first listener and
                    // none of them is called.
                    e.printStackTrace();
               }
          }

     }
}
