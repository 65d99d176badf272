/*
 * Binds the toolbar and container fields of a CategoriesListActivity from the ids in its layout,
 * and reset sets both back to null.
 */
package com.jaltazo.tucomunidad.module_categories_list;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class CategoriesListActivity$$ViewInjector<T extends com.jaltazo.tucomunidad.module_categories_list.CategoriesListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and castView converts the
    // found view to the field's Toolbar or FrameLayout type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.container = null;
  }
}
