/*
 * Shows the privacy policy when the "type" extra is "1" and the user agreement for any other
 * value, setting the title bar text to match.
 */
package com.calmeno.ssfc.app.ui.activity;

import android.webkit.WebView;

import com.hjq.bar.TitleBar;
import com.calmeno.ssfc.app.R;

import com.calmeno.ssfc.app.base.BaseActivity;

/**
 * 网页浏览器
 *
 */
public class WebActivity extends BaseActivity {
    public WebView webView;
    public TitleBar titleBar;
    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        if(getStringExtra("type").equals("1")){
            titleBar.setTitle(R.string.privacy_policy);
            webView.loadUrl("https://www.company.example/user_privacy.html");
        }else {
            titleBar.setTitle(R.string.user_agreement);
            webView.loadUrl("https://www.company.example/user_protocol.html");
        }
    }

    @Override
    public void initView() {
        // Binds the web view and title bar that initData fills.
        webView = findViewById(R.id.webView);
        titleBar = findViewById(R.id.title_bar);
    }
}
