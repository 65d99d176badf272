/*
 * Binds the drawerView, toolbar and mainContainer fields of a MainMenuActivity to the views with
 * ids drawer, toolbar and container, found through source. findRequiredView fails when a view is
 * missing, and the quoted field name labels that error. castView converts each view to its field's
 * type.
 */
package com.jaltazo.tucomunidad.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.heinrichreimersoftware.materialdrawer.DrawerFrameLayout;
import com.jaltazo.tucomunidad.R;

public class MainMenuActivity$$ViewInjector<T extends com.jaltazo.tucomunidad.ui.MainMenuActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer, "field 'drawerView'");
    target.drawerView = finder.castView(view, R.id.drawer, "field 'drawerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.container, "field 'mainContainer'");
  }

  /**
   * Clears all three bindings, so the target no longer holds these views.
   */
  @Override public void reset(T target) {
    target.drawerView = null;
    target.toolbar = null;
    target.mainContainer = null;
  }
}
