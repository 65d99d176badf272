/*
 * Binds the ViewPager and CirclePageIndicator of a FichaPictureGalleryView to their viewpager and
 * viewpagerindicator ids, and reset sets both fields to null.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class FichaPictureGalleryView$$ViewInjector<T extends com.jaltazo.tucomunidad.module_fichas.FichaPictureGalleryView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is absent, and castView gives the found view its field's type.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewpagerindicator, "field 'viewPagerIndicator'");
    target.viewPagerIndicator = finder.castView(view, R.id.viewpagerindicator, "field 'viewPagerIndicator'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.viewPagerIndicator = null;
  }
}
