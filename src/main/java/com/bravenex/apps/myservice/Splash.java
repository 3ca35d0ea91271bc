package com.bravenex.apps.myservice;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class Splash extends ActionBarActivity {


    /**
     * Delay in milliseconds before SplashLauncher runs.
     */
    private static int splashDelay = 2500;
    private ImageView logoView;
    private TextView captionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        logoView = (ImageView) findViewById(R.id.logo);
        captionView = (TextView) findViewById(R.id.caption);
        YoYo.with(Techniques.FadeIn).duration(2000).playOn(logoView);
        // The handler binds to this thread's looper, so SplashLauncher runs on the UI thread.
        new Handler().postDelayed(new SplashLauncher(this), splashDelay);
    }
}
