package com.hihonor.android.support.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.hihonor.android.support.R;

/** The assistant page: shows the web page at the extra url. */
public class YoYoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_yoyo);
        WebView web = findViewById(R.id.support_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
