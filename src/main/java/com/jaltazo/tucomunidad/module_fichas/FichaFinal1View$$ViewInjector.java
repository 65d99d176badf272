/*
 * Looks up the required webView by id in the source and assigns it to the target's field; reset
 * clears the field again so the view is no longer held.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.ui.CustomWebView;

public class FichaFinal1View$$ViewInjector<T extends FichaFinal1View> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
