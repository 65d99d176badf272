/*
 * Binds the swipe refresh layout and recycler view of a BaseListLoadingView by id from the given
 * source, and reset sets both fields back to null.
 */
package com.jaltazo.tucomunidad.common;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class BaseListLoadingView$$ViewInjector<T extends BaseListLoadingView> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup: if the id is absent from the current layout, the field becomes null instead
    // of the binding failing.
    view = finder.findOptionalView(source, R.id.swipe_refresh_layout, null);
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findOptionalView(source, R.id.recycler_view, null);
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
