/*
 * Wires BoardMessageDetailActivity's five view fields to the views with matching ids. inject looks
 * up each id in the source, fails with the quoted field name if the id is missing, and casts the
 * view to the field's type. reset sets all five fields back to null.
 */
package com.jaltazo.tucomunidad.module_board_messages;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class BoardMessageDetailActivity$$ViewInjector<T extends com.jaltazo.tucomunidad.module_board_messages.BoardMessageDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears only in the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.subtitle_text_view, "field 'subtitleTextView'");
    target.subtitleTextView = finder.castView(view, R.id.subtitle_text_view, "field 'subtitleTextView'");
    view = finder.findRequiredView(source, R.id.body_text_view, "field 'bodyTextView'");
    target.bodyTextView = finder.castView(view, R.id.body_text_view, "field 'bodyTextView'");
    view = finder.findRequiredView(source, R.id.photos_container, "field 'photosContainer'");
    target.photosContainer = finder.castView(view, R.id.photos_container, "field 'photosContainer'");
  }

  /**
   * After reset the activity must not touch these fields, since all of them are null.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.bodyTextView = null;
    target.photosContainer = null;
  }
}
