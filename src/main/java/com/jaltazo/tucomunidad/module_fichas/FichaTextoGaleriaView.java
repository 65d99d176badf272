/*
 * Shows a ficha as an image gallery together with HTML text. The constructor binds the views and
 * renders once: it fills the pager from the ficha's images, links the page indicator, and loads
 * the ficha's HTML into the web view.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.content.Context;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseCustomView;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.ui.CustomWebView;
import com.viewpagerindicator.CirclePageIndicator;

public class FichaTextoGaleriaView extends BaseCustomView {

    @InjectView(R.id.webView)
    CustomWebView webView;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.viewpagerindicator)
    CirclePageIndicator viewPagerIndicator;

    private final Ficha ficha;

    public FichaTextoGaleriaView(Context context, Ficha ficha) {
        super(context);
        this.ficha = ficha;
        setContentView(R.layout.ficha_text_gallery);
        ButterKnife.inject(this);
        renderFicha();
    }

    private void renderFicha() {
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(getContext(), ficha.getImages());
        this.viewPager.setAdapter(adapter);
        // The indicator is linked only after the pager has its adapter, because setViewPager needs
        // a pager that already has one.
        this.viewPagerIndicator.setViewPager(this.viewPager);
        this.webView.loadHtmlContent(this.ficha.getHTMLContent());
    }
}
