/*
 * Binds the map widget of a FichaMapView: inject finds the required mapview id, casts the view and
 * stores it in mapView, and reset clears that field again.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltazo.tucomunidad.R;

public class FichaMapView$$ViewInjector<T extends com.jaltazo.tucomunidad.module_fichas.FichaMapView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
      target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    }

    @Override public void reset(T target) {
      target.mapView = null;
    }
  }
