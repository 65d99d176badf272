/*
 * Shows a ficha's location on an osmdroid map. The constructor inflates the layout, binds the map
 * and renders at once. Rendering places one marker, titled with the ficha's title, at the ficha's
 * map point, then moves the map to that point at zoom 12.
 */
package com.jaltazo.tucomunidad.module_fichas;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.common.BaseCustomView;
import com.jaltazo.tucomunidad.entities.Ficha;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class FichaMapView extends BaseCustomView {

    @InjectView(R.id.mapview)
    MapView mapView;
    private final Ficha ficha;


    public FichaMapView(Context context, Ficha ficha) {
        super(context);
        this.ficha = ficha;
        setContentView(R.layout.ficha_map);
        ButterKnife.inject(this);
        renderFicha();
    }

    private void renderFicha() {

        this.mapView.setBuiltInZoomControls(true);

        this.mapView.getController().setZoom(12);

        List<OverlayItem> overlayItemArray = new ArrayList<OverlayItem>();
        overlayItemArray.add(new OverlayItem(this.ficha.getTitle(), "", new GeoPoint(ficha.getMapPoint().getLat(), this.ficha.getMapPoint().getLon())));

        // A null gesture listener means tapping the marker calls no handler from this class.
        ItemizedIconOverlay<OverlayItem> itemizedIconOverlay = new ItemizedIconOverlay<OverlayItem>(this.getContext(), overlayItemArray, null);
        this.mapView.getOverlays().add(itemizedIconOverlay);

        // The map is centred on the same point as the marker, so the marker starts in view.
        this.mapView.getController().animateTo(new GeoPoint(this.ficha.getMapPoint().getLat(), this.ficha.getMapPoint().getLon()));
    }
}
