/*
 * Starts a JSON download from a fixed URL and keeps the listeners that will receive its parsed
 * fields. The given Context is added as a listener only when it implements ResultListener.
 */
package com.bravenex.apps.myservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JsonLoader {
     private String url;
     List listeners ;


     public JsonLoader(Context activity) {
          url = "http://www.service.example/json.php";
          if (activity instanceof ResultListener) {
               listeners=new ArrayList();
               listeners.add(activity);
          }
     }

     public void load(){
          new JsonDownloadTask(this).execute(url);
     }
}
