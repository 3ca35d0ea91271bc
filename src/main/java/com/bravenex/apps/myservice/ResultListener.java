package com.bravenex.apps.myservice;

/**
 * Called on the main thread; fragTitle receives the JSON id field.
 */
public interface ResultListener {
     void onResult(String url, String fragTitle,String content);
}
