/*
 * Binds the title text view and the icon image view of a SuppliersAdapter.ViewHolder from its item
 * layout by id, and nulls them on reset.
 */
package com.jaltazo.tucomunidad.module_suppliers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class SuppliersAdapter$ViewHolder$$ViewInjector<T extends SuppliersAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id title_text_view goes into headerTextView; if source lacks the id, or the
    // view has another type, binding fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'headerTextView'");
    target.headerTextView = finder.castView(view, R.id.title_text_view, "field 'headerTextView'");
    view = finder.findRequiredView(source, R.id.icon_image_view, "field 'iconImageView'");
    target.iconImageView = finder.castView(view, R.id.icon_image_view, "field 'iconImageView'");
  }

  @Override public void reset(T target) {
    target.headerTextView = null;
    target.iconImageView = null;
  }
}
