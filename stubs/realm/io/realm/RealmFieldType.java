/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm;

/**
 * Column types. OBJECT and LIST are link columns, created with Table.addColumnLink.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DATE,
    DOUBLE,
    OBJECT,
    LIST
}
