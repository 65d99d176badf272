/*
 * Parse subclass reading "Proveedor" rows: nombre and nombre_en, photo, locality, order and the
 * esPadre flag.
 */
package com.jaltazo.tucomunidad.dataprovider;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("Proveedor")
public class PObjProveedor extends ParseObject{

    private static final String ES_PADRE = "esPadre";
    private static final String FOTO = "foto";
    private static final String LOCALIDAD = "localidad";
    private static final String ORDEN = "orden";
    private static final String NOMBRE = "nombre";
    private static final String NOMBREEN = "nombre_en";

    public PObjProveedor(){}

    public ParseFile getFoto(){
        return getParseFile(FOTO);
    }

    public boolean isPadre(){
        return getBoolean(ES_PADRE);
    }

    public String getLocalidad(){
        return getString(LOCALIDAD);
    }

    public Number getOrden(){
        return getNumber(ORDEN);
    }

    public String getNombre(){
        return getString(NOMBRE);
    }

    public String getNombreEn() { return getString(NOMBREEN); }

    public String getImageUrl(){
        // Unlike calling getUrl on getFoto's result, this returns null rather than throwing when
        // no photo is set.
        return getParseFile(FOTO) != null ? getParseFile(FOTO).getUrl() : null;
    }
}
