/*
 * Binds LoginActivity's container field to the R.id.container view found in the source and clears
 * it on reset; the required lookup fails at injection if the layout lacks that view.
 */
package com.jaltazo.tucomunidad.module_login;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class LoginActivity$$ViewInjector<T extends com.jaltazo.tucomunidad.module_login.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void reset(T target) {
    target.container = null;
  }
}
