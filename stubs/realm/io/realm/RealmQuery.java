/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filters a set of rows. Each condition narrows the rows at once, so chained conditions are
 * joined with AND.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmQuery(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = new ArrayList<Row>(rows);
    }

    /**
     * Keeps the objects whose String field equals value; a null value keeps those that are null.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        final long columnIndex = getColumnIndex(fieldName, RealmFieldType.STRING);
        for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
            String stored = it.next().getString(columnIndex);
            if (value == null ? stored != null : !value.equals(stored)) {
                it.remove();
            }
        }
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        final long columnIndex = getColumnIndex(fieldName, RealmFieldType.BOOLEAN);
        for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
            if (it.next().getBoolean(columnIndex) != value) {
                it.remove();
            }
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, clazz, rows);
    }

    /**
     * The first match, or null when nothing matches.
     */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.first();
    }

    private long getColumnIndex(String fieldName, RealmFieldType type) {
        Long columnIndex = realm.schema.getColumnInfo(clazz).getIndicesMap().get(fieldName);
        if (columnIndex == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        Table table = realm.getTable(clazz);
        if (table.getColumnType(columnIndex) != type) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + type + ", expected " + table.getColumnType(columnIndex) + ".");
        }
        return columnIndex;
    }
}
