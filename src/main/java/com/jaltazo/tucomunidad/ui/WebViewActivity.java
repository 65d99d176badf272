/*
 * Shows one URL in a web view below a toolbar with an up button. Callers start it with the intent
 * from getCallingIntent, whose extra onCreate reads back and loads.
 */
package com.jaltazo.tucomunidad.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseActivity;

/**
 * Shows one web page inside the app.
 */
public class WebViewActivity extends BaseActivity {

    private static final String PARAM_URL = "param_url";

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.webView)
    CustomWebView webView;

    public static Intent getCallingIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(PARAM_URL, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Runs after setContentView so the toolbar and web view can be found in the inflated
        // layout, and before setSupportActionBar, which needs the toolbar field set.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView.loadUrl(getIntent().getStringExtra(PARAM_URL));
    }
}
