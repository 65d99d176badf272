/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Columns and rows of one model. Row indexes are stable for the life of the store: remove leaves
 * a detached row in its slot instead of moving another row there, so the indexes that link lists
 * and proxies hold keep naming the same rows. Detached rows are skipped by every lookup.
 */
public class Table {

    public static final long NO_MATCH = -1;
    public static final long NO_PRIMARY_KEY = -2;

    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> columnNullable = new ArrayList<Boolean>();
    private final List<Table> linkTargets = new ArrayList<Table>();
    private final Set<Long> searchIndexes = new HashSet<Long>();
    private long primaryKey = NO_PRIMARY_KEY;
    private final List<Row> rows = new ArrayList<Row>();

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        return addColumn(type, name, isNullable, null);
    }

    /**
     * Adds an OBJECT or LIST column whose rows point at rows of target.
     */
    public long addColumnLink(RealmFieldType type, String name, Table target) {
        if (type != RealmFieldType.OBJECT && type != RealmFieldType.LIST) {
            throw new IllegalArgumentException("Not a link type: " + type);
        }
        return addColumn(type, name, type == RealmFieldType.OBJECT, target);
    }

    private long addColumn(RealmFieldType type, String name, boolean isNullable, Table target) {
        // Rows are sized when they are added, and the proxies add every column first.
        if (!rows.isEmpty()) {
            throw new IllegalStateException("Columns can only be added to an empty table: " + this.name);
        }
        if (getColumnIndex(name) != NO_MATCH) {
            throw new IllegalArgumentException("Column '" + name + "' already exists in " + this.name);
        }
        columnNames.add(name);
        columnTypes.add(type);
        columnNullable.add(isNullable);
        linkTargets.add(target);
        return columnNames.size() - 1;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /**
     * Index of the column with that name, or NO_MATCH.
     */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    public Table getLinkTarget(long columnIndex) {
        return linkTargets.get((int) columnIndex);
    }

    public void addSearchIndex(long columnIndex) {
        searchIndexes.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndexes.contains(columnIndex);
    }

    public void setPrimaryKey(String columnName) {
        final long columnIndex = getColumnIndex(columnName);
        if (columnIndex == NO_MATCH) {
            throw new IllegalArgumentException("No column '" + columnName + "' in " + name);
        }
        primaryKey = columnIndex;
    }

    /**
     * Index of the primary key column, or NO_PRIMARY_KEY.
     */
    public long getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Same column names, types and nullability in the same order, and links to tables of the same
     * name.
     */
    public boolean hasSameSchema(Table other) {
        if (!columnNames.equals(other.columnNames) || !columnTypes.equals(other.columnTypes)
                || !columnNullable.equals(other.columnNullable)) {
            return false;
        }
        for (int i = 0; i < linkTargets.size(); i++) {
            Table target = linkTargets.get(i);
            Table otherTarget = other.linkTargets.get(i);
            if (target != null && !target.getName().equals(otherTarget.getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends a row with default values (null in nullable columns, "" or 0 or false otherwise,
     * an empty link list) and returns its index.
     */
    public long addEmptyRow() {
        final long index = rows.size();
        rows.add(new Row(this, index, columnTypes, columnNullable, linkTargets));
        return index;
    }

    /**
     * The row at that index, which may be a removed, detached one.
     */
    public Row getUncheckedRow(long rowIndex) {
        return rows.get((int) rowIndex);
    }

    /**
     * Detaches the row. Its slot stays taken, so no other row changes index.
     */
    public void remove(long rowIndex) {
        getUncheckedRow(rowIndex).detach();
    }

    /**
     * Rows not removed, in insertion order.
     */
    public List<Row> getAttachedRows() {
        List<Row> attached = new ArrayList<Row>();
        for (Row row : rows) {
            if (row.isAttached()) {
                attached.add(row);
            }
        }
        return attached;
    }

    /**
     * Index of the first attached row whose string in that column equals value, or NO_MATCH.
     */
    public long findFirstString(long columnIndex, String value) {
        for (Row row : rows) {
            if (row.isAttached() && value.equals(row.getString(columnIndex))) {
                return row.getIndex();
            }
        }
        return NO_MATCH;
    }
}
