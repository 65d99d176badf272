/*
 * Parse subclass reading "Categoria" rows, each getter reading one field by its backend key, with
 * the padre pointer reduced to an id.
 */
package com.jaltazo.tucomunidad.dataprovider;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

@ParseClassName("Categoria")
public class PObjCategoria extends ParseObject {
    private static final String PADRE = "padre";
    private static final String NOMBRE = "nombre";
    private static final String FOTO = "foto";
    private static final String ES_PADRE = "esPadre";
    private static final String COLOR = "color";
    private static final String IDIOMA = "idioma";
    private static final String ORDEN = "orden";


    public String getNombre(){
        return getString(NOMBRE);
    }

    public String getPadre(){
        // Categories with no padre pointer return null here instead of throwing.
        return getParseObject(PADRE) != null ? getParseObject(PADRE).getObjectId() : null;
    }

    public ParseFile getFoto(){
        return getParseFile(FOTO);
    }

    /**
     * Parse's getBoolean gives false when esPadre is missing.
     */
    public boolean isPadre(){
        return getBoolean(ES_PADRE);
    }

    public String getColor(){
        return getString(COLOR);
    }

    public String getIdioma(){
        return getString(IDIOMA);
    }

    /**
     * Returned as a Number, null when orden is absent, so callers choose the narrowing.
     */
    public Number getOrden(){
        return getNumber(ORDEN);
    }
}
