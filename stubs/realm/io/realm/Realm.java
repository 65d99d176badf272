/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An open in-memory store. Stores live for the life of the JVM, one per configuration name, so
 * every instance opened with the same name sees the same data. Each instance has its own
 * transaction state. There is no rollback: writes change the rows at once, and commitTransaction
 * only ends the transaction.
 */
public final class Realm {

    private static final Map<String, RealmSchema> stores = new HashMap<String, RealmSchema>();

    private final String path;
    final RealmSchema schema;
    private boolean inTransaction;

    private Realm(String path, RealmSchema schema) {
        this.path = path;
        this.schema = schema;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        final String name = configuration.getName();
        synchronized (stores) {
            RealmSchema schema = stores.get(name);
            if (schema == null) {
                schema = new RealmSchema(new ImplicitTransaction(name));
                stores.put(name, schema);
            }
            return new Realm(name, schema);
        }
    }

    /**
     * The configuration name, which stands for the file path.
     */
    public String getPath() {
        return path;
    }

    /**
     * Realm checks here that the instance is open and used on its own thread. The stand-in has no
     * close and no thread binding, so an instance is always valid.
     */
    void checkIfValid() {
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException(
                    "Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    /**
     * Adds a row with default values and returns its proxy.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        Table table = getTable(clazz);
        return get(clazz, table.getUncheckedRow(table.addEmptyRow()));
    }

    /**
     * Adds a row with that primary key, which must be a String not yet used in the table.
     */
    <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Table table = getTable(clazz);
        final long pkColumnIndex = table.getPrimaryKey();
        if (!(primaryKeyValue instanceof String)) {
            throw new IllegalArgumentException("Primary key value is not a String: " + primaryKeyValue);
        }
        if (table.findFirstString(pkColumnIndex, (String) primaryKeyValue) != Table.NO_MATCH) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        Row row = table.getUncheckedRow(table.addEmptyRow());
        row.setString(pkColumnIndex, (String) primaryKeyValue);
        return get(clazz, row);
    }

    /**
     * Copies a standalone object into a new row and returns the managed copy. An object already
     * managed by this store is returned as it is.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkNotNullObject(object);
        return RealmSchema.copyOrUpdate(this, RealmSchema.modelClass(object), object, false);
    }

    /**
     * Like copyToRealm, but a row with the same primary key is updated instead. The model must
     * have a primary key.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkNotNullObject(object);
        Class<E> clazz = RealmSchema.modelClass(object);
        if (getTable(clazz).getPrimaryKey() == Table.NO_PRIMARY_KEY) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        return RealmSchema.copyOrUpdate(this, clazz, object, true);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> realmObjects = new ArrayList<E>();
        for (E object : objects) {
            realmObjects.add(copyToRealmOrUpdate(object));
        }
        return realmObjects;
    }

    /**
     * Every object of the model, in insertion order.
     */
    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return new RealmResults<E>(this, clazz, getTable(clazz).getAttachedRows());
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        return schema.getTable(clazz);
    }

    /**
     * A proxy of the model bound to that row of this store.
     */
    <E extends RealmObject> E get(Class<E> clazz, Row row) {
        E object = schema.newProxy(clazz);
        object.realm = this;
        object.row = row;
        return object;
    }

    private static void checkNotNullObject(RealmObject object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }
}
