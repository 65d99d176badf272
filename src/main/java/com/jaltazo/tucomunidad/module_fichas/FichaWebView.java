/*
 * Shows a ficha's web page. The constructor inflates the layout, binds the CustomWebView and loads
 * the ficha's web URL into it once.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseCustomView;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.ui.CustomWebView;

public class FichaWebView extends BaseCustomView {

    @InjectView(R.id.webView)
    CustomWebView webView;
    private final Ficha ficha;

    public FichaWebView(Context context, Ficha ficha) {
        super(context);
        this.ficha = ficha;
        setContentView(R.layout.ficha_web);
        ButterKnife.inject(this);
        renderFicha();
    }

    private void renderFicha() {
        this.webView.loadUrl(this.ficha.getWebUrl());
    }
}
