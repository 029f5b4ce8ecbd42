/*
 * start packs the url and title into the intent, and onCreate reads them back. onCreate sets the
 * title and loads the url into a WebView that fills the activity, with JavaScript enabled. The
 * one-argument start opens the customer-service page under its fixed title.
 */
package com.meta.android.mpg.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page, with the given title as the activity's title.
 */
public class MpgWebActivity extends Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String ONLINE_SERVICE_URL = "http://webcdn.example/app/service/index.html";

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, MpgWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task, otherwise Android refuses the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the online customer service page.
     */
    public static void start(Activity activity) {
        start(activity, ONLINE_SERVICE_URL, "在线客服");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
