/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm;

import io.realm.internal.Row;

/**
 * Base class of the models. A standalone object, made with new, has realm and row null; a managed
 * one is a proxy whose accessors read and write its row.
 */
public abstract class RealmObject {

    // Protected rather than package-private so that they are inherited by the models, which live
    // in another package, and so reachable as proxy.realm from the proxies in io.realm.
    protected Row row;
    protected Realm realm;

    /**
     * Removes the object's row. The object, and every other proxy of the row, becomes invalid.
     */
    public void removeFromRealm() {
        if (row == null) {
            throw new IllegalArgumentException(
                    "Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm.checkIfValid();
        row.getTable().remove(row.getIndex());
    }

    /**
     * False for a standalone object and for one whose row was removed.
     */
    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
