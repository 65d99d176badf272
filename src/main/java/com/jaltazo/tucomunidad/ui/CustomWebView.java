package com.jaltazo.tucomunidad.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView with the two ways the fichas show their content: an HTML text and a PDF.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * UTF-8, so accented text shows as written.
     */
    public void loadHtmlContent(String html) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * Hands the PDF to a viewer app where one is installed; otherwise this view loads the URL.
     */
    public void loadOrOpenPDF(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        } else {
            loadUrl(url);
        }
    }
}
