package com.bravenex.apps.myservice;

/**
 * Called on the main thread with the ad's JSON url, id and content fields.
 */
public interface ResultListener {
     void onResult(String url, String id,String content);
}
