/*
 * Parse subclass reading "FichaProveedor" rows: title, subtitle, a thumbnail file, text in two
 * fields (texto and texto_en), and two array fields.
 */
package com.jaltazo.tucomunidad.dataprovider;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

import org.json.JSONArray;

@ParseClassName("FichaProveedor")
public class PObjFichaProveedor extends ParseObject{

    private static final String TITULO = "titulo";
    private static final String PROVEEDOR_ID_ARRAY = "proveedor_id";
    private static final String LOCALIDAD_ARRAY = "localidad";
    private static final String SUBTITULO = "subtitulo";
    private static final String TEXTO = "texto";
    private static final String THUMB = "thumb";
    private static final String TEXTO_EN = "texto_en";

    public PObjFichaProveedor(){}

    public String getSubtitulo(){
        return getString(SUBTITULO);
    }

    public String getTitulo(){
        return getString(TITULO);
    }

    public String getTexto(){
        return getString(TEXTO);
    }

    public String getTextoEn(){
        return getString(TEXTO_EN);
    }

    public ParseFile getThumbFile(){
        return getParseFile(THUMB);
    }

    /**
     * localidad and proveedor_id are stored as arrays, so one row can carry several values of
     * each; getJSONArray gives null when the key is absent.
     */
    public JSONArray getLocalidadArray(){
        return getJSONArray(LOCALIDAD_ARRAY);
    }

    public JSONArray getProveedorIdArray(){
        return getJSONArray(PROVEEDOR_ID_ARRAY);
    }

}
