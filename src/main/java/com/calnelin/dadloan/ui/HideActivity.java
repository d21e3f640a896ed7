package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.calnelin.dadloan.R;

/**
 * Full-screen page of the "url" extra. The field is bound by the committed HideActivity_ViewBinding,
 * so it carries no annotation here.
 */
public class HideActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The plain overload, so there is no title text or back handling here, and right_title
        // stays null.
        setContentView(R.layout.activity_hide);
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
