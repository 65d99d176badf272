/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows found by allObjects or a query, as managed objects in insertion order. Rows removed
 * after the search drop out; rows added after it are not seen.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = new ArrayList<Row>(rows);
    }

    @Override
    public E get(int location) {
        return realm.get(clazz, attachedRows().get(location));
    }

    @Override
    public int size() {
        return attachedRows().size();
    }

    /**
     * The first object; IndexOutOfBoundsException when there is none.
     */
    public E first() {
        return get(0);
    }

    /**
     * Removes every object of these results from the store.
     */
    @Override
    public void clear() {
        realm.checkIfValid();
        for (Row row : attachedRows()) {
            row.getTable().remove(row.getIndex());
        }
        rows.clear();
    }

    /**
     * A query over these results only.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<E>(realm, clazz, attachedRows());
    }

    private List<Row> attachedRows() {
        for (Iterator<Row> it = rows.iterator(); it.hasNext(); ) {
            if (!it.next().isAttached()) {
                it.remove();
            }
        }
        return rows;
    }
}
