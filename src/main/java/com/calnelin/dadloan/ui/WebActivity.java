package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelin.dadloan.R;

/**
 * Shows the page of the "url" extra under the title of the "titleName" extra.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "titleName" extra leaves the title empty.
        setContentView(R.layout.activity_web, getIntent().getStringExtra("titleName"), 1);
        ButterKnife.bind(this);
        // Pages loaded here may run JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
