package com.dorrelix.mine.function.web;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.BaseActivity;

/**
 * A web page opened from a link: extra "adTitle" is its title, "adUrl" its address.
 */
public class AdWebActivity extends BaseActivity {
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_ad_web);
        titlebarSetLeftFinish();
        String title = getIntent().getStringExtra("adTitle");
        titlebarView.setTitle(title == null ? "" : title);
        mWebView = findViewById(R.id.webview_ad);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("adUrl");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
