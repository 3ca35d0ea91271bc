package com.bravenex.apps.myservice;

import android.app.Application;
import android.content.Context;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {

    /**
     * Set in onCreate, so it stays null until the application has been created.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return App.appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // Default font for contexts wrapped by CalligraphyContextWrapper, as MainActivity does.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/rosemary.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
    }
}
