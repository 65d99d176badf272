/*
 * Binds the plus screen layout to PlusView. It looks up four views by id, stores two of them in
 * the view's fields, and routes each view's clicks to the matching PlusView method. reset nulls
 * only those two fields, because the about and share views are never stored in fields.
 */
package com.jaltazo.tucomunidad.module_plus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltazo.tucomunidad.R;

public class PlusView$$ViewInjector<T extends PlusView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // all four ids must exist in plus_layout.
    view = finder.findRequiredView(source, R.id.your_admin, "field 'yourAdminButton' and method 'yourAdminButton'");
    target.yourAdminButton = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches yourAdminButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.yourAdminButton();
      }
    });
    view = finder.findRequiredView(source, R.id.select_community_button, "field 'community_button' and method 'selectCommunityButton'");
    target.community_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCommunityButton();
      }
    });
    view = finder.findRequiredView(source, R.id.about_jaltazo_button, "method 'aboutJaltazoButtonPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.aboutJaltazoButtonPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.share_app_button, "method 'shareAppButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareAppButton();
      }
    });
  }

  @Override public void reset(T target) {
    target.yourAdminButton = null;
    target.community_button = null;
  }
}
