/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm.exceptions;

/**
 * Thrown by a proxy's validateTable when the stored table does not match its model.
 */
public class RealmMigrationNeededException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(canonicalRealmPath + ": " + detailMessage);
    }
}
