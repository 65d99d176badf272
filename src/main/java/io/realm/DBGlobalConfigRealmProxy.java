/*
 * Maps DBGlobalConfig objects onto rows of the class_DBGlobalConfig table, holding an integer id,
 * a nullable date and a nullable string. Each accessor checks that the Realm is still valid, then
 * reads or writes one column of the bound row at an index held in DBGlobalConfigColumnInfo.
 * initTable creates the three columns without a primary key, and validateTable checks an existing
 * table against that layout and returns the column info. copyOrUpdate hands any object not already
 * in this Realm to copy, which always adds a new row.
 */
package io.realm;

import com.jaltazo.tucomunidad.database.model.DBGlobalConfig;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * realm and row are inherited and must be set before any accessor runs, since each one
 * dereferences both.
 */
public class DBGlobalConfigRealmProxy extends DBGlobalConfig
    implements RealmObjectProxy {

    /**
     * Holds the column index of each DBGlobalConfig field, looked up by name from the table.
     */
    static final class DBGlobalConfigColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long lastUpdateIndex;
        public final long lastVersionIndex;

        /**
         * Each of the three indices is resolved by column name, so the file's column order does
         * not matter.
         */
        DBGlobalConfigColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.idIndex = getValidColumnIndex(path, table, "DBGlobalConfig", "id");
            indicesMap.put("id", this.idIndex);
            this.lastUpdateIndex = getValidColumnIndex(path, table, "DBGlobalConfig", "lastUpdate");
            indicesMap.put("lastUpdate", this.lastUpdateIndex);
            this.lastVersionIndex = getValidColumnIndex(path, table, "DBGlobalConfig", "lastVersion");
            indicesMap.put("lastVersion", this.lastVersionIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final DBGlobalConfigColumnInfo columnInfo;

    /**
     * Fails with ClassCastException unless given the DBGlobalConfigColumnInfo for this class.
     */
    DBGlobalConfigRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DBGlobalConfigColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getId() {
        realm.checkIfValid();
        // The column holds a long; a value written by setId, such as 42, is widened on write and
        // narrows back to 42 here.
        return (int) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date getLastUpdate() {
        realm.checkIfValid();
        // A stored null is returned as null rather than read as a date.
        if (row.isNull(columnInfo.lastUpdateIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.lastUpdateIndex);
    }

    @Override
    public void setLastUpdate(Date value) {
        realm.checkIfValid();
        // lastUpdate is a nullable column: null is stored as null, and getLastUpdate turns it back
        // into null.
        if (value == null) {
            row.setNull(columnInfo.lastUpdateIndex);
            return;
        }
        row.setDate(columnInfo.lastUpdateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLastVersion() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.lastVersionIndex);
    }

    @Override
    public void setLastVersion(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.lastVersionIndex);
            return;
        }
        row.setString(columnInfo.lastVersionIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // No primary key: id is a plain column, and each copy adds a new row.
        if (!transaction.hasTable("class_DBGlobalConfig")) {
            Table table = transaction.getTable("class_DBGlobalConfig");
            // id is non-nullable while lastUpdate and lastVersion are nullable, the split
            // validateTable checks.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.DATE, "lastUpdate", true);
            table.addColumn(RealmFieldType.STRING, "lastVersion", true);
            return table;
        }
        return transaction.getTable("class_DBGlobalConfig");
    }

    public static DBGlobalConfigColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DBGlobalConfig")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "The DBGlobalConfig class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DBGlobalConfig");
        final long columnCount = table.getColumnCount();
        // Exactly three columns are required before the checks by name.
        if (columnCount != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field count does not match - expected 3 but was " + columnCount);
        }

        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Positions 0 to 2 cover the whole table once the count check has passed.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the checks because nullability is tested through its indices.
        final DBGlobalConfigColumnInfo columnInfo = new DBGlobalConfigColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // id backs a primitive int, so a column allowing null is rejected.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("lastUpdate")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'lastUpdate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastUpdate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'Date' for field 'lastUpdate' in existing Realm file.");
        }
        // Both optional fields must allow null in the file, unlike id.
        if (!table.isColumnNullable(columnInfo.lastUpdateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'lastUpdate' is required. Either set @Required to field 'lastUpdate' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("lastVersion")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'lastVersion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastVersion") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'lastVersion' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastVersionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'lastVersion' is required. Either set @Required to field 'lastVersion' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        // Reached only when every check passes.
        return columnInfo;
    }

    /**
     * An object already managed by a Realm with the same path is returned unchanged. Any other is
     * copied to a new row, since without a primary key there is no row to update.
     */
    public static DBGlobalConfig copyOrUpdate(Realm realm, DBGlobalConfig object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static DBGlobalConfig copy(Realm realm, DBGlobalConfig newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Created without a key, so two copies carrying the same id become two separate rows.
        DBGlobalConfig realmObject = realm.createObject(DBGlobalConfig.class);
        // The cache entry is made before any field is written.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setLastUpdate(newObject.getLastUpdate());
        realmObject.setLastVersion(newObject.getLastVersion());
        return realmObject;
    }
}
