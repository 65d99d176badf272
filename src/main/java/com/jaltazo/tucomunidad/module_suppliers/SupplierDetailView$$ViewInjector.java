/*
 * Binds the supplier detail view's web view field: inject finds the view with that id in the
 * source and casts it to CustomWebView, and reset sets the field back to null.
 */
package com.jaltazo.tucomunidad.module_suppliers;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.ui.CustomWebView;

public class SupplierDetailView$$ViewInjector<T extends com.jaltazo.tucomunidad.module_suppliers.SupplierDetailView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
