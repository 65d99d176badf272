/*
 * Parse subclass reading "Mensaje" rows, exposing titulo, cuerpo, textoAmpliado and the relation
 * to its photos.
 */
package com.jaltazo.tucomunidad.dataprovider;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseRelation;

@ParseClassName("Mensaje")
public class PObjMensaje extends ParseObject{

    /**
     * Public, unlike the other keys, so code outside the class can name them in query constraints.
     */
    public static final String FIELD_CREATED_AT = "createdAt";
    public static final String FIELD_CADUCIDAD = "caducidad";
    private static final String CUERPO = "cuerpo";
    private static final String TITULO = "titulo";
    private static final String TEXTO_AMPLIADO = "textoAmpliado";
    private static final String FIELD_REL_FOTOS = "fotos";

    // Constructor vacío: para ParseQuery
    public PObjMensaje(){}

    public String getTextoAmpliado(){
        return getString(TEXTO_AMPLIADO);
    }

    public String getTitulo(){
        return getString(TITULO);
    }

    public String getCuerpo(){
        return getString(CUERPO);
    }

    /**
     * Returns the relation itself, not the photos; a query on it must run to get the linked
     * objects.
     */
    public ParseRelation<ParseObject> getFotosRelation(){
        return getRelation(FIELD_REL_FOTOS);
    }

}
