/*
 * Shows a ficha's images as swipeable pages. The constructor sets the gallery layout, binds its
 * views, fills the pager with a GalleryPagerAdapter over the ficha's image list and attaches the
 * indicator to the pager.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.content.Context;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseCustomView;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The ficha's photos alone, one page each, with a page indicator.
 */
public class FichaPictureGalleryView extends BaseCustomView {

    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.viewpagerindicator)
    CirclePageIndicator viewPagerIndicator;

    /**
     * Kept for renderFicha, which runs from the constructor.
     */
    private final Ficha ficha;

    public FichaPictureGalleryView(Context context, Ficha ficha) {
        super(context);
        this.ficha = ficha;
        // The layout must be set before inject looks up views in it, and both must happen before
        // renderFicha uses those views.
        setContentView(R.layout.ficha_gallery);
        ButterKnife.inject(this);
        renderFicha();
    }

    private void renderFicha() {
        // The adapter must be set before setViewPager, as in FichaTextoGaleriaView.
        this.viewPager.setAdapter(new GalleryPagerAdapter(getContext(), ficha.getImages()));
        this.viewPagerIndicator.setViewPager(this.viewPager);
    }
}
