/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.Date;
import java.util.List;

/**
 * One row of a Table. A Table keeps a single Row object per index, so every proxy of a row shares
 * it and sees its removal. Any access to a removed row throws IllegalStateException.
 */
public class Row {

    private final Table table;
    private final long index;
    private final Object[] values;
    private boolean attached = true;

    Row(Table table, long index, List<RealmFieldType> types, List<Boolean> nullable,
        List<Table> linkTargets) {
        this.table = table;
        this.index = index;
        this.values = new Object[types.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = defaultValue(types.get(i), nullable.get(i), linkTargets.get(i));
        }
    }

    private static Object defaultValue(RealmFieldType type, boolean nullable, Table linkTarget) {
        if (type == RealmFieldType.LIST) {
            return new LinkView(linkTarget);
        }
        if (nullable) {
            return null;
        }
        switch (type) {
            case INTEGER:
                return 0L;
            case DOUBLE:
                return 0.0;
            case BOOLEAN:
                return false;
            case STRING:
                return "";
            case DATE:
                return new Date(0);
            default:
                return null;
        }
    }

    public long getIndex() {
        return index;
    }

    public Table getTable() {
        return table;
    }

    public boolean isAttached() {
        return attached;
    }

    void detach() {
        attached = false;
    }

    private Object get(long columnIndex) {
        checkAttached();
        return values[(int) columnIndex];
    }

    private void set(long columnIndex, Object value) {
        checkAttached();
        values[(int) columnIndex] = value;
    }

    private void checkAttached() {
        if (!attached) {
            throw new IllegalStateException("Row " + index + " of " + table.getName()
                    + " was removed: the object is no longer valid.");
        }
    }

    public String getString(long columnIndex) {
        return (String) get(columnIndex);
    }

    public void setString(long columnIndex, String value) {
        set(columnIndex, value);
    }

    public long getLong(long columnIndex) {
        return (Long) get(columnIndex);
    }

    public void setLong(long columnIndex, long value) {
        set(columnIndex, value);
    }

    public double getDouble(long columnIndex) {
        return (Double) get(columnIndex);
    }

    public void setDouble(long columnIndex, double value) {
        set(columnIndex, value);
    }

    public boolean getBoolean(long columnIndex) {
        return (Boolean) get(columnIndex);
    }

    public void setBoolean(long columnIndex, boolean value) {
        set(columnIndex, value);
    }

    /**
     * A copy of the stored date, or null for a null value.
     */
    public Date getDate(long columnIndex) {
        Date date = (Date) get(columnIndex);
        return date != null ? new Date(date.getTime()) : null;
    }

    public void setDate(long columnIndex, Date value) {
        set(columnIndex, new Date(value.getTime()));
    }

    public boolean isNull(long columnIndex) {
        return get(columnIndex) == null;
    }

    /**
     * Only nullable columns take null, as in Realm.
     */
    public void setNull(long columnIndex) {
        if (!table.isColumnNullable(columnIndex)) {
            throw new IllegalArgumentException("Column '" + table.getColumnName(columnIndex)
                    + "' of " + table.getName() + " is not nullable.");
        }
        set(columnIndex, null);
    }

    public LinkView getLinkList(long columnIndex) {
        return (LinkView) get(columnIndex);
    }
}
