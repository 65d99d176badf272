/*
 * Shows a ficha's PDF. The constructor inflates the layout, binds the CustomWebView and passes the
 * ficha's PDF URL to loadOrOpenPDF. This happens once, and nothing here reloads it later.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseCustomView;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.ui.CustomWebView;

public class FichaPDFView extends BaseCustomView {

    @InjectView(R.id.webView)
    CustomWebView webView;
    private final Ficha ficha;

    public FichaPDFView(Context context, Ficha ficha) {
        super(context);
        this.ficha = ficha;
        setContentView(R.layout.ficha_pdf);
        ButterKnife.inject(this);
        renderFicha();
    }



    private void renderFicha() {
        this.webView.loadOrOpenPDF(this.ficha.getPdfUrl());

    }
}
