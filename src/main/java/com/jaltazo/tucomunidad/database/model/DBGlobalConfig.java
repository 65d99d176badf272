package com.jaltazo.tucomunidad.database.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm model of the app-wide sync state. DatabaseHelper keeps a single record, with id 0.
 */
public class DBGlobalConfig extends RealmObject {

    // id del registro, siempre 0
    private int id;

    // fecha de la ultima actualizacion
    private Date lastUpdate;

    // ultima version
    private String lastVersion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Null until the first update has been recorded.
     */
    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }
}
