/*
 * Binds a home grid tile's ImageView and title TextView from the image_view and title_text_view
 * ids of its row, and reset clears both fields.
 */
package com.jaltazo.tucomunidad.module_home_categories;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class HomeCategoriesGridAdapter$ViewHolder$$ViewInjector<T extends HomeCategoriesGridAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and castView gives the found view its field's
    // type.
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.titleTextView = null;
  }
}
