package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jaltazo.tucomunidad.database.model.DBStringProxy;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DBStringProxyRealmProxy extends DBStringProxy
    implements RealmObjectProxy {

    /**
     * Holds the column index of the single string field, looked up by name from the table.
     */
    static final class DBStringProxyColumnInfo extends ColumnInfo {

        public final long stringIndex;

        DBStringProxyColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(1);
            this.stringIndex = getValidColumnIndex(path, table, "DBStringProxy", "string");
            indicesMap.put("string", this.stringIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final DBStringProxyColumnInfo columnInfo;

    DBStringProxyRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DBStringProxyColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String getString() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.stringIndex);
    }

    @Override
    public void setString(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.stringIndex);
            return;
        }
        row.setString(columnInfo.stringIndex, value);
    }

    /**
     * DBFichaRealmProxy calls this before adding its images link, so the target table may be
     * created from there first. An existing table is returned untouched.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DBStringProxy")) {
            Table table = transaction.getTable("class_DBStringProxy");
            // No primary key and no search index: every copy adds a new row.
            table.addColumn(RealmFieldType.STRING, "string", true);
            return table;
        }
        return transaction.getTable("class_DBStringProxy");
    }

    public static DBStringProxyColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DBStringProxy")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "The DBStringProxy class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DBStringProxy");
        final long columnCount = table.getColumnCount();
        if (columnCount != 1) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field count does not match - expected 1 but was " + columnCount);
        }

        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 1; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final DBStringProxyColumnInfo columnInfo = new DBStringProxyColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("string")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'string' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("string") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'string' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.stringIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'string' is required. Either set @Required to field 'string' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        return columnInfo;
    }

    /**
     * Without a primary key there is nothing to update by, so a new object is always created and
     * the update flag is ignored.
     */
    @SuppressWarnings("cast")
    public static DBStringProxy createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        DBStringProxy obj = realm.createObject(DBStringProxy.class);
        // An absent key leaves the field null, and an explicit JSON null stores null.
        if (json.has("string")) {
            if (json.isNull("string")) {
                obj.setString(null);
            } else {
                obj.setString((String) json.getString("string"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static DBStringProxy createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        DBStringProxy obj = realm.createObject(DBStringProxy.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("string")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setString(null);
                } else {
                    obj.setString((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm with the same path is returned unchanged. Any other is
     * copied to a new row, since rows without a primary key cannot be matched for an update.
     */
    public static DBStringProxy copyOrUpdate(Realm realm, DBStringProxy object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static DBStringProxy copy(Realm realm, DBStringProxy newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        DBStringProxy realmObject = realm.createObject(DBStringProxy.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setString(newObject.getString());
        return realmObject;
    }

    public static DBStringProxy createDetachedCopy(DBStringProxy realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        DBStringProxy standaloneObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<DBStringProxy> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return cachedObject.object;
            }
            standaloneObject = cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new DBStringProxy();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setString(realmObject.getString());
        return standaloneObject;
    }
}
