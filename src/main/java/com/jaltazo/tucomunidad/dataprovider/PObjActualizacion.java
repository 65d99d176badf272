/*
 * Read-only view of one row of the backend "Actualizaciones" Parse class, giving its fecha, tupla,
 * CRUD and tabla values and the id of the configuration it belongs to.
 */
package com.jaltazo.tucomunidad.dataprovider;

import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.util.Date;

@ParseClassName("Actualizaciones")
public class PObjActualizacion extends ParseObject {

    private static final String FECHA = "fecha";
    private static final String TUPLA = "tupla";
    private static final String CRUD = "CRUD";
    private static final String CONFIGURACION = "configuracion";
    private static final String TABLA = "tabla";

    public Date getFecha() {
        return getDate(FECHA);
    }

    public String getTupla() {
        return getString(TUPLA);
    }

    public String getCRUD() {
        return getString(CRUD);
    }

    public String getConfiguracion() {
        // Assumes the configuracion pointer is set; only its objectId is read, which Parse
        // provides without fetching the pointed object.
        return getParseObject(CONFIGURACION).getObjectId();
    }

    public String getTabla() {
        return getString(TABLA);
    }
}
