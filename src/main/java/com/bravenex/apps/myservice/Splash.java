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
    private final Handler handler = new Handler();
    private final SplashLauncher launcher = new SplashLauncher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        logoView = (ImageView) findViewById(R.id.logo);
        captionView = (TextView) findViewById(R.id.caption);
        YoYo.with(Techniques.FadeIn).duration(2000).playOn(logoView);
        // The handler binds to this thread's looper, so SplashLauncher runs on the UI thread.
        handler.postDelayed(launcher, splashDelay);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends, as with Back, cancels the launch.
        handler.removeCallbacks(launcher);
        super.onDestroy();
    }
}
