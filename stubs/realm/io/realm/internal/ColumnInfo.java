/*
 * In-memory stand-in of the Realm API: Realm's native core can't load on the JVM, so the app is
 * compiled and tested against this plain-Java version of the members it calls.
 */
package io.realm.internal;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.Collections;
import java.util.Map;

/**
 * Column indexes of one model, resolved by field name. Each proxy subclasses it with one index
 * field per model field, and RealmQuery finds columns through the indices map.
 */
public abstract class ColumnInfo {

    private Map<String, Long> indicesMap = Collections.emptyMap();

    /**
     * Index of columnName in table, or RealmMigrationNeededException when the table lacks it.
     */
    protected final long getValidColumnIndex(String realmPath, Table table, String className,
                                             String columnName) {
        final long columnIndex = table.getColumnIndex(columnName);
        if (columnIndex == Table.NO_MATCH) {
            throw new RealmMigrationNeededException(realmPath,
                    "Field '" + columnName + "' not found for type " + className);
        }
        return columnIndex;
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
        this.indicesMap = Collections.unmodifiableMap(indicesMap);
    }

    /**
     * Field name to column index, for every field of the model.
     */
    public Map<String, Long> getIndicesMap() {
        return indicesMap;
    }
}
