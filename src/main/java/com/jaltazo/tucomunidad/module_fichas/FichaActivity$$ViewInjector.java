/*
 * Binds the activity's toolbar and container fields to the views with those ids in the source, and
 * sets both back to null on reset.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class FichaActivity$$ViewInjector<T extends FichaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the id is absent, so a layout missing either
    // view stops injection.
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
