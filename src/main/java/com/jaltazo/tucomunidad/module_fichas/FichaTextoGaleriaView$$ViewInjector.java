/*
 * Binds the three widgets of a FichaTextoGaleriaView. inject finds the pager, its circle indicator
 * and the web view by id, each of them required, then casts and stores each one. reset sets all
 * three fields back to null, so the target must not use them afterwards.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class FichaTextoGaleriaView$$ViewInjector<T extends com.jaltazo.tucomunidad.module_fichas.FichaTextoGaleriaView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
      target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
      view = finder.findRequiredView(source, R.id.viewpagerindicator, "field 'viewPagerIndicator'");
      target.viewPagerIndicator = finder.castView(view, R.id.viewpagerindicator, "field 'viewPagerIndicator'");
      view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
      target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override public void reset(T target) {
      target.viewPager = null;
      target.viewPagerIndicator = null;
      target.webView = null;
    }
  }
