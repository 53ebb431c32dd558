/*
 * Shows the notice HTML held in Constant.noticeInfoID, which must be set before this screen opens,
 * with a back button that closes it.
 */
package com.vm.vpnss.vpnactivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.vm.vpnss.R;
import com.vm.vpnss.vpnbean.Constant;

/**
 * The notice page: the HTML of Constant.noticeInfoID.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        findViewById(R.id.theme_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.webView);
        // With a null base URL, relative links in the HTML have no page to resolve against.
        webView.loadDataWithBaseURL(null, Constant.noticeInfoID.getWebHtml(), "text/html", "UTF-8", null);
    }
}
