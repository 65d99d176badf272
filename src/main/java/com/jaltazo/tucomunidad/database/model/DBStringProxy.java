package com.jaltazo.tucomunidad.database.model;

import io.realm.RealmObject;

/**
 * Realm model wrapping one String, since a RealmList can only hold model objects. DBFicha keeps
 * its image URLs as a list of these.
 */
public class DBStringProxy extends RealmObject {

    // valor
    private String string;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
