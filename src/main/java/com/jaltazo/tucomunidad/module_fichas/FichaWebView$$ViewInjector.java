/*
 * Binds the web view of a FichaWebView: inject finds the required webView id, casts the view and
 * stores it, and reset clears that field again.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class FichaWebView$$ViewInjector<T extends com.jaltazo.tucomunidad.module_fichas.FichaWebView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
      target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override public void reset(T target) {
      target.webView = null;
    }
  }
