package com.bravenex.apps.myservice;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

public class AdsDetails extends ActionBarActivity {

    WebView webView;
    Toolbar toolbar;
    String adId,adUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_details);
        webView = (WebView) findViewById(R.id.web);
        adId = getIntent().getStringExtra("id");
        adUrl = getIntent().getStringExtra("url");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        // Only http and https urls are loaded; a null, empty or other-scheme extra leaves the page
        // blank.
        if (isWebUrl(adUrl)) {
            webView.loadUrl(adUrl);
        }
        // The id is appended without encoding, so a null extra is sent as the text "null".
        new HttpPostTask(AdsDetails.this).execute("http://adserver.example/updateid.php?idd="+adId);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));
    }

    /**
     * Surrounding whitespace is trimmed before the scheme is read, and the scheme comparison
     * ignores case.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
