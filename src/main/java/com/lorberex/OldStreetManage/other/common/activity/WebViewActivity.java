/*
 * Shows a web page in its own screen: the title bar text comes from the "webviewtitle" extra, the
 * page comes from the "url" extra, and the left bar finishes the activity.
 */
package com.lorberex.OldStreetManage.other.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorberex.OldStreetManage.R;
import com.lorberex.OldStreetManage.base.BaseActivity;

/**
 * 网页：标题为"webviewtitle"，加载"url"
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_bar)).setText(getIntent().getStringExtra("webviewtitle"));
        findViewById(R.id.left_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebView web_view = findViewById(R.id.web_view);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
