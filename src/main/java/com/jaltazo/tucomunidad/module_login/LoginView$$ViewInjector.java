/*
 * Connects LoginView's annotated fields and click handlers to views in the inflated layout. Each
 * required view is looked up by id, cast where the field type needs it, and, for buttons, given a
 * debouncing click listener that calls the matching LoginView method. The my-communities button
 * only gets a listener and is not stored in a field. reset nulls the five stored fields but leaves
 * the listeners attached.
 */
package com.jaltazo.tucomunidad.module_login;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class LoginView$$ViewInjector<T extends com.jaltazo.tucomunidad.module_login.LoginView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.your_admin_button, "field 'yourAdminButton' and method 'yourAdminButtonPressed'");
    target.yourAdminButton = finder.castView(view, R.id.your_admin_button, "field 'yourAdminButton'");
    // The debouncing listener drops clicks that come too soon after one already being handled, so
    // a fast double tap runs the action once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.yourAdminButtonPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'loginButtonPressed'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loginButtonPressed();
        }
      });
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    // loadingView and dataFormView are plain View fields, so no cast is needed.
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.data_form_view, "field 'dataFormView'");
    target.dataFormView = view;
    view = finder.findRequiredView(source, R.id.community_code_text_view, "field 'codeEditText'");
    target.codeEditText = finder.castView(view, R.id.community_code_text_view, "field 'codeEditText'");
    // A missing view here still throws at injection, just like the stored fields, even though it
    // is used only for its listener.
    view = finder.findRequiredView(source, R.id.my_communities_button, "method 'onMyCommunitiesButtonPressed'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMyCommunitiesButtonPressed();
        }
      });
  }

  @Override public void reset(T target) {
    target.yourAdminButton = null;
    target.loginButton = null;
    target.loadingView = null;
    target.dataFormView = null;
    target.codeEditText = null;
  }
}
