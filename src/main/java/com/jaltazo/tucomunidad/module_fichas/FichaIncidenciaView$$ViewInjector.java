/*
 * Binds the incident form's widgets and click handlers onto a FichaIncidenciaView. inject looks up
 * each view by id in the source, casts it to the field's type and stores it, then attaches click
 * listeners that call the target's matching handler method. reset sets the seven stored widget
 * fields back to null. inject must run before the target reads any of those fields.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltazo.tucomunidad.R;

public class FichaIncidenciaView$$ViewInjector<T extends com.jaltazo.tucomunidad.module_fichas.FichaIncidenciaView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails, naming the given description, when the id is absent from the
      // source. A renamed or removed id therefore shows up when inject runs, not later as a null
      // field.
      view = finder.findRequiredView(source, R.id.name_text_view, "field 'nameTextView'");
      target.nameTextView = finder.castView(view, R.id.name_text_view, "field 'nameTextView'");
      view = finder.findRequiredView(source, R.id.phone_text_view, "field 'phoneTextView'");
      target.phoneTextView = finder.castView(view, R.id.phone_text_view, "field 'phoneTextView'");
      view = finder.findRequiredView(source, R.id.body_text_view, "field 'bodyTextView'");
      target.bodyTextView = finder.castView(view, R.id.body_text_view, "field 'bodyTextView'");
      // One lookup serves both the field and the click binding, which is why the description names
      // both uses.
      view = finder.findRequiredView(source, R.id.attach_photo_1, "field 'attachImageView1' and method 'attachPhoto1Pressed'");
      target.attachImageView1 = finder.castView(view, R.id.attach_photo_1, "field 'attachImageView1'");
      // The debouncing listener ignores further clicks that arrive in the same burst as the first
      // one. A quick double tap on a slot therefore calls the handler only once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.attachPhoto1Pressed();
          }
        });
      view = finder.findRequiredView(source, R.id.attach_photo_2, "field 'attachImageView2' and method 'attachPhoto2Pressed'");
      target.attachImageView2 = finder.castView(view, R.id.attach_photo_2, "field 'attachImageView2'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.attachPhoto2Pressed();
          }
        });
      view = finder.findRequiredView(source, R.id.attach_photo_3, "field 'attachImageView3' and method 'attachPhoto3Pressed'");
      target.attachImageView3 = finder.castView(view, R.id.attach_photo_3, "field 'attachImageView3'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.attachPhoto3Pressed();
          }
        });
      view = finder.findRequiredView(source, R.id.attach_photo_4, "field 'attachImageView4' and method 'attachPhoto4Pressed'");
      target.attachImageView4 = finder.castView(view, R.id.attach_photo_4, "field 'attachImageView4'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.attachPhoto4Pressed();
          }
        });
      // The send button is bound only for its click. It has no field, so reset has nothing to
      // clear for it.
      view = finder.findRequiredView(source, R.id.sendButton, "method 'sendButtonPressed'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.sendButtonPressed();
          }
        });
    }

    /**
     * Only the field references are cleared. The click listeners stay on the views, so a click
     * after reset still reaches the target's handler methods.
     */
    @Override public void reset(T target) {
      target.nameTextView = null;
      target.phoneTextView = null;
      target.bodyTextView = null;
      target.attachImageView1 = null;
      target.attachImageView2 = null;
      target.attachImageView3 = null;
      target.attachImageView4 = null;
    }
  }
