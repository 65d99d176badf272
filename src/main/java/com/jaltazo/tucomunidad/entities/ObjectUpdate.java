/*
 * Plain holder for one change record from the backend: which CRUD operation, on which row of which
 * table, under which configuration.
 */
package com.jaltazo.tucomunidad.entities;

public class ObjectUpdate {

    //Constantes generales
    public static final String TABLA_FICHA = "Ficha";
    public static final String TABLA_CATEGORIA = "Categoria";

    //Constantes CRUD
    public static final String CRUD_TYPE_CREATE = "CREATE";
    /**
     * These strings, with CREATE, are matched case-sensitively by the mapper; a backend value
     * matching none of them leaves type null.
     */
    public static final String CRUD_TYPE_DELETE = "DELETE";
    public static final String CRUD_TYPE_UPDATE = "UPDATE";
    //fin constantes CRUD


    private String type;
    private String rowId;
    private String configuration;
    /**
     * Table name copied from the backend; TABLA_FICHA and TABLA_CATEGORIA hold the two names this
     * class defines.
     */
    private String tabla;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getConfiguration() {
        return configuration;
    }

    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }


    public String getTabla() {
        return tabla;
    }

    public void setTabla(String tabla) {
        this.tabla = tabla;
    }
}
