/*
 * Finishes the given AdsDetails activity when the view it is attached to is clicked.
 */
package com.bravenex.apps.myservice;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
    final AdsDetails adsDetails;
    FinishClickListener(AdsDetails adsDetails){
        this.adsDetails=adsDetails;
    }

    @Override
    public void onClick(View v) {
        adsDetails.finish();
    }
}
