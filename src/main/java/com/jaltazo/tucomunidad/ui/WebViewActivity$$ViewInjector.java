/*
 * Binds the web view activity's toolbar and webView fields to views found in the source layout,
 * requiring both to exist, and clears both fields again on reset.
 */
package com.jaltazo.tucomunidad.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class WebViewActivity$$ViewInjector<T extends com.jaltazo.tucomunidad.ui.WebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  /**
   * Nulls both fields so the target stops referring to the views.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.webView = null;
  }
}
