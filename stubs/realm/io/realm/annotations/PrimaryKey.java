/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the primary key field of a model. The stand-in never reads it: each model's proxy states
 * its own key in initTable.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
