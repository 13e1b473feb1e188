/*
 * Opens a document bundled in the app's assets in a web view. initView picks the document and the
 * title once, from the launching intent, and the back arrow closes the page.
 */
package com.valdedex.dni.wqmw;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Shows a page shipped with the app: "pageValue" 1 the terms of use, 2 the privacy policy.
 */
public class NetWebActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only 2 selects the privacy page. A missing extra defaults to 1, and any other number,
        // such as 3, also shows the terms.
        if (getIntent().getIntExtra("pageValue", 1) == 2) {
            tvTitle.setText(R.string.privacy_policy);
            webView.loadUrl("file:///android_asset/privacy.html");
        } else {
            tvTitle.setText(R.string.terms_of_use);
            webView.loadUrl("file:///android_asset/terms.html");
        }
    }

    @OnClick(R.id.ivPageBack)
    protected void onClick() {
        finish();
    }
}
