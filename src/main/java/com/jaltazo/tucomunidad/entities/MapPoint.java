package com.jaltazo.tucomunidad.entities;

import java.io.Serializable;

/**
 * Coordinates of a ficha. Serializable because Ficha travels in intents.
 */
public class MapPoint implements Serializable {

    private final double lat;
    private final double lon;

    public MapPoint(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
