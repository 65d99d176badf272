/*
 * Renders a ficha's HTML content in a web view. The constructor inflates ficha_final_1, injects
 * webView and only then loads the content, because renderFicha needs the injected field.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseCustomView;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.ui.CustomWebView;

public class FichaFinal1View extends BaseCustomView {
    @InjectView(R.id.webView)
    CustomWebView webView;
    private final Ficha ficha;

    public FichaFinal1View(Context context, Ficha ficha) {
        super(context);
        this.ficha = ficha;
        setContentView(R.layout.ficha_final_1);
        ButterKnife.inject(this);
        renderFicha();
    }

    private void renderFicha() {
        webView.loadHtmlContent(ficha.getHTMLContent());
    }

}
