/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm.internal;

import io.realm.RealmObject;

/**
 * Implemented by every generated-style proxy, {@code io.realm.<Model>RealmProxy}.
 */
public interface RealmObjectProxy {

    /**
     * A standalone copy made by createDetachedCopy, with the smallest depth it was reached at.
     */
    class CacheData<E extends RealmObject> {

        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
