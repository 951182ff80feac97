/*
 * Shows one web page inside the shared page frame, and the back key steps through the page's own
 * history before it closes the page.
 */
package com.mitaren.chat.base;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitaren.chat.R;

/**
 * 网页页面：extras "url"（必填）与 "title"（可选，没有时用网页自己的标题），开启 JavaScript。
 */
public class TcWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tc_web;
    }

    @Override
    protected void initView() {
        // Read once here; the title callback below checks this same value, so a page title
        // replaces the header only when no extra was given.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps followed links loading inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (title == null) {
                    setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, which unbinds the page and unregisters
        // it.
        webView.destroy();
        super.onDestroy();
    }
}
