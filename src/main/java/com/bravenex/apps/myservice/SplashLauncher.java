/*
 * When run, opens MainActivity from the given Splash, then finishes the Splash so that Back does
 * not return to it.
 */
package com.bravenex.apps.myservice;

import android.content.Intent;

class SplashLauncher implements Runnable {
    final Splash splash;
    SplashLauncher(Splash splash){
        this.splash=splash;

    }

    @Override
    public void run() {
        Intent intent = new Intent(splash,MainActivity.class);
        splash.startActivity(intent);
        /** close the Splash Activity */
      splash.finish();
    }
}
