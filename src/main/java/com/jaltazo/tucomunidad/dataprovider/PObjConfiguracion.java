/*
 * Parse subclass for "Configuracion" rows, with paired getters and setters for community name,
 * category view type and locality; put only changes the local object until it is saved.
 */
package com.jaltazo.tucomunidad.dataprovider;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("Configuracion")
public class PObjConfiguracion extends ParseObject {
    /**
     * Parse's built-in creation timestamp key, public so code outside the class can name it when
     * ordering or filtering queries.
     */
    public static final String FIELD_CREATED_AT = "createdAt";
    private static final String NOMBRE_COMUNIDAD = "nombreComunidad";
    private static final String TIPO_VISTA_CATEGORIAS = "tipoVistaCategorias";
    private static final String LOCALIDAD = "localidad";

    public String getNombreComunidad(){
        return getString(NOMBRE_COMUNIDAD);
    }

    public void setNombreComunidad(String nombre){
        put(NOMBRE_COMUNIDAD, nombre);
    }

    public String getTipoVistaCategorias(){
        return getString(TIPO_VISTA_CATEGORIAS);
    }

    public void setTipoVistaCategorias(String tipo) { put(TIPO_VISTA_CATEGORIAS, tipo); }

    public String getLocalidad(){
        return getString(LOCALIDAD);
    }

    public void setLocalidad(String localidad) { put(LOCALIDAD, localidad); }

}
