/*
 * Binds the three views of an article row to its holder by id: inject looks up each required view
 * in the source, casts it to the field's type and stores it on the holder, and reset sets the same
 * three fields back to null so the holder stops referencing the row.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class RssArticleAdapter$ViewHolder$$ViewInjector<T extends RssArticleAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description used in the error raised when the row has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.header_text_view, "field 'headerTextView'");
    target.headerTextView = finder.castView(view, R.id.header_text_view, "field 'headerTextView'");
    view = finder.findRequiredView(source, R.id.subtitle_text_view, "field 'subtitleTextView'");
    target.subtitleTextView = finder.castView(view, R.id.subtitle_text_view, "field 'subtitleTextView'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
    target.headerTextView = null;
    target.subtitleTextView = null;
  }
}
