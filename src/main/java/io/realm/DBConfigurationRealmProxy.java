/*
 * Binds the DBConfiguration model to a Realm table of five string columns: objectId is the
 * non-nullable, indexed primary key and the other four are nullable. initTable creates that table
 * when it is absent. validateTable checks an existing table and returns the column indices that
 * proxy instances then use to read and write their row. Accessors go straight to the backing row
 * after a validity check on the owning Realm, so a proxy keeps no field values of its own. The
 * JSON, copy and update helpers first create or find a row and then fill it through these
 * accessors, while createDetachedCopy copies in the other direction, into a plain in-memory
 * object.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jaltazo.tucomunidad.database.model.DBConfiguration;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DBConfigurationRealmProxy extends com.jaltazo.tucomunidad.database.model.DBConfiguration
    implements RealmObjectProxy {

    /**
     * Resolves the column index of each of the five fields once per table, so accessors can
     * address cells by number instead of looking up names on every call.
     */
    static final class DBConfigurationColumnInfo extends ColumnInfo {

        /**
         * Column positions inside the table, fixed at construction; each getter and setter reads
         * exactly one of these.
         */
        public final long objectIdIndex;
        public final long communityNameIndex;
        public final long cityIndex;
        public final long tipoVistaCategoriasIndex;
        public final long localidadIndex;

        DBConfigurationColumnInfo(String path, Table table) {
            // Each index is looked up by field name on the given table, stored in its own field
            // and also put into a name-keyed map sized for the five entries, which is then
            // registered through setIndicesMap.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.objectIdIndex = getValidColumnIndex(path, table, "DBConfiguration", "objectId");
            indicesMap.put("objectId", this.objectIdIndex);
            this.communityNameIndex = getValidColumnIndex(path, table, "DBConfiguration", "communityName");
            indicesMap.put("communityName", this.communityNameIndex);
            this.cityIndex = getValidColumnIndex(path, table, "DBConfiguration", "city");
            indicesMap.put("city", this.cityIndex);
            this.tipoVistaCategoriasIndex = getValidColumnIndex(path, table, "DBConfiguration", "tipoVistaCategorias");
            indicesMap.put("tipoVistaCategorias", this.tipoVistaCategoriasIndex);
            this.localidadIndex = getValidColumnIndex(path, table, "DBConfiguration", "localidad");
            indicesMap.put("localidad", this.localidadIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared column layout handed in at construction; the cast in the constructor makes a
     * ColumnInfo of any other subclass fail with ClassCastException.
     */
    private final DBConfigurationColumnInfo columnInfo;

    /**
     * Field names in declaration order, wrapped unmodifiable so callers of getFieldNames cannot
     * alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("objectId");
        fieldNames.add("communityName");
        fieldNames.add("city");
        fieldNames.add("tipoVistaCategorias");
        fieldNames.add("localidad");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The inherited realm and row fields must be set by the caller before any accessor runs, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do right after construction.
     */
    DBConfigurationRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DBConfigurationColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String getObjectId() {
        // Every accessor calls checkIfValid on the owning Realm before touching the row, so a read
        // or write on an object whose Realm fails that check throws instead of reaching the row.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.objectIdIndex);
    }

    @Override
    public void setObjectId(String value) {
        realm.checkIfValid();
        // objectId is the non-nullable primary key column, so null is rejected here with
        // IllegalArgumentException rather than passed to the row.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field objectId to null.");
        }
        row.setString(columnInfo.objectIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getCommunityName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.communityNameIndex);
    }

    @Override
    public void setCommunityName(String value) {
        realm.checkIfValid();
        // The other four columns are nullable, so null is stored as an explicit null cell; the
        // early return keeps setString from being called with null.
        if (value == null) {
            row.setNull(columnInfo.communityNameIndex);
            return;
        }
        row.setString(columnInfo.communityNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getCity() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.cityIndex);
    }

    @Override
    public void setCity(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.cityIndex);
            return;
        }
        row.setString(columnInfo.cityIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTipoVistaCategorias() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.tipoVistaCategoriasIndex);
    }

    @Override
    public void setTipoVistaCategorias(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tipoVistaCategoriasIndex);
            return;
        }
        row.setString(columnInfo.tipoVistaCategoriasIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLocalidad() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.localidadIndex);
    }

    @Override
    public void setLocalidad(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.localidadIndex);
            return;
        }
        row.setString(columnInfo.localidadIndex, value);
    }

    /**
     * Creates the table only when it is absent: objectId is added as non-nullable, the other four
     * as nullable, and objectId gets a search index and is then made primary key. An existing
     * table is returned untouched with no check of its columns; validateTable does that checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DBConfiguration")) {
            Table table = transaction.getTable("class_DBConfiguration");
            table.addColumn(RealmFieldType.STRING, "objectId", false);
            table.addColumn(RealmFieldType.STRING, "communityName", true);
            table.addColumn(RealmFieldType.STRING, "city", true);
            table.addColumn(RealmFieldType.STRING, "tipoVistaCategorias", true);
            table.addColumn(RealmFieldType.STRING, "localidad", true);
            table.addSearchIndex(table.getColumnIndex("objectId"));
            table.setPrimaryKey("objectId");
            return table;
        }
        return transaction.getTable("class_DBConfiguration");
    }

    /**
     * Rejects any mismatch between the stored table and this model by throwing
     * RealmMigrationNeededException. It checks, in order, that the table exists, that it has
     * exactly 5 columns, and then for each field its presence, STRING type and nullability. For
     * objectId it also checks the primary key and the search index. On success the returned column
     * info is what proxies are built with.
     */
    public static DBConfigurationColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DBConfiguration")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "The DBConfiguration class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DBConfiguration");
        final long columnCount = table.getColumnCount();
        // An exact count means an extra column fails as surely as a missing one; a table with six
        // columns, for example, stops here before any per-field check.
        if (columnCount != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field count does not match - expected 5 but was " + columnCount);
        }

        // A name-to-type map over all five columns lets each field be checked by name whatever its
        // position in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column info is built before the per-field checks, and its indices are what the
        // nullability tests below use.
        final DBConfigurationColumnInfo columnInfo = new DBConfigurationColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("objectId")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'objectId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("objectId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'objectId' in existing Realm file.");
        }
        // objectId must be non-nullable, the reverse of the other four fields, which must be
        // nullable.
        if (table.isColumnNullable(columnInfo.objectIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'objectId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'objectId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey yields a column index that is compared with objectId's index, so a table
        // whose primary key is missing or on another column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("objectId")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Primary key not defined for field 'objectId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("objectId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Index not defined for field 'objectId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("communityName")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'communityName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("communityName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'communityName' in existing Realm file.");
        }
        // A non-nullable column would clash with setCommunityName, which writes null cells; the
        // same rule is repeated for city, tipoVistaCategorias and localidad.
        if (!table.isColumnNullable(columnInfo.communityNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'communityName' is required. Either set @Required to field 'communityName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("city")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'city' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("city") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'city' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cityIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'city' is required. Either set @Required to field 'city' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("tipoVistaCategorias")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'tipoVistaCategorias' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tipoVistaCategorias") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'tipoVistaCategorias' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tipoVistaCategoriasIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'tipoVistaCategorias' is required. Either set @Required to field 'tipoVistaCategorias' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("localidad")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'localidad' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("localidad") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'localidad' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.localidadIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'localidad' is required. Either set @Required to field 'localidad' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_DBConfiguration";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, a non-null objectId from the JSON is searched in the primary key column,
     * and a matching row is wrapped in a new proxy. Otherwise, or without update, a new row is
     * created with the JSON's objectId as key. Each field present in the JSON is then written,
     * with JSON null turned into a null setter call, while absent keys leave the row's current
     * value in place. For example, {"objectId":"a","city":null} with update true and an existing
     * row "a" clears city and keeps communityName.
     */
    @SuppressWarnings("cast")
    public static DBConfiguration createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        DBConfiguration obj = null;
        if (update) {
            Table table = realm.getTable(DBConfiguration.class);
            final long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("objectId")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("objectId"));
                // findFirstString yields -1 when no row has that key, which leaves obj null so the
                // next block creates a row.
                if (rowIndex != -1L) {
                    obj = new DBConfigurationRealmProxy(realm.schema.getColumnInfo(DBConfiguration.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Three cases pick how the row is created: key present with a value, key present as
            // JSON null, or key missing, in which case createObject gets no key argument.
            if (json.has("objectId")) {
                if (json.isNull("objectId")) {
                    obj = realm.createObject(DBConfiguration.class, null);
                } else {
                    obj = realm.createObject(DBConfiguration.class, json.getString("objectId"));
                }
            } else {
                obj = realm.createObject(DBConfiguration.class);
            }
        }
        // The key is written again even on a row that was just found or created with it, so the
        // row ends up holding the JSON's value.
        final boolean jsonHasId = json.has("objectId");
        if (jsonHasId) {
            if (json.isNull("objectId")) {
                obj.setObjectId(null);
            } else {
                obj.setObjectId((String) json.getString("objectId"));
            }
        }
        // Each optional field follows the same three-way rule: a missing key leaves the column
        // alone, JSON null clears it, and any other value is stored as its string form.
        if (json.has("communityName")) {
            if (json.isNull("communityName")) {
                obj.setCommunityName(null);
            } else {
                obj.setCommunityName((String) json.getString("communityName"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                obj.setCity(null);
            } else {
                obj.setCity((String) json.getString("city"));
            }
        }
        if (json.has("tipoVistaCategorias")) {
            if (json.isNull("tipoVistaCategorias")) {
                obj.setTipoVistaCategorias(null);
            } else {
                obj.setTipoVistaCategorias((String) json.getString("tipoVistaCategorias"));
            }
        }
        if (json.has("localidad")) {
            if (json.isNull("localidad")) {
                obj.setLocalidad(null);
            } else {
                obj.setLocalidad((String) json.getString("localidad"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new row before reading, with no lookup by key, and then reads a single JSON
     * object token by token. Known names go to their setters, and a null token is consumed with
     * skipValue and turned into a null setter call. The reader must be positioned at the start of
     * an object and is left just past its end.
     */
    @SuppressWarnings("cast")
    public static DBConfiguration createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        DBConfiguration obj = realm.createObject(DBConfiguration.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("objectId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setObjectId(null);
                } else {
                    obj.setObjectId((String) reader.nextString());
                }
            } else if (name.equals("communityName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCommunityName(null);
                } else {
                    obj.setCommunityName((String) reader.nextString());
                }
            } else if (name.equals("city")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCity(null);
                } else {
                    obj.setCity((String) reader.nextString());
                }
            } else if (name.equals("tipoVistaCategorias")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTipoVistaCategorias(null);
                } else {
                    obj.setTipoVistaCategorias((String) reader.nextString());
                }
            } else if (name.equals("localidad")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLocalidad(null);
                } else {
                    obj.setLocalidad((String) reader.nextString());
                }
            } else {
                // Skipping the value of an unknown name, nested objects or arrays included, keeps
                // the next nextName call on a name token.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it already belongs to a Realm with the same path as the
     * target. With update, a matching objectId wraps the existing row, records it in cache and
     * overwrites the non-key fields through update. A miss falls back to copy, which creates a new
     * row, and without update the object is always copied.
     */
    public static DBConfiguration copyOrUpdate(Realm realm, DBConfiguration object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        DBConfiguration realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBConfiguration.class);
            final long pkColumnIndex = table.getPrimaryKey();
            // A null key throws IllegalArgumentException before any lookup or write happens.
            if (object.getObjectId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            final long rowIndex = table.findFirstString(pkColumnIndex, object.getObjectId());
            if (rowIndex != -1L) {
                realmObject = new DBConfigurationRealmProxy(realm.schema.getColumnInfo(DBConfiguration.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache maps the source object to the proxy of the row it was matched to.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has this key, so the code switches to creating one with copy instead of
                // failing.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row keyed by the source's objectId, records the source-to-proxy pair in cache,
     * then copies all five values through the proxy setters, so the nullability rules of those
     * setters apply to the copied values.
     */
    public static DBConfiguration copy(Realm realm, DBConfiguration newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        DBConfiguration realmObject = realm.createObject(DBConfiguration.class, newObject.getObjectId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setObjectId(newObject.getObjectId());
        realmObject.setCommunityName(newObject.getCommunityName());
        realmObject.setCity(newObject.getCity());
        realmObject.setTipoVistaCategorias(newObject.getTipoVistaCategorias());
        realmObject.setLocalidad(newObject.getLocalidad());
        return realmObject;
    }

    /**
     * Builds a plain DBConfiguration that holds the row's current values apart from the Realm, and
     * returns null when currentDepth exceeds maxDepth or the input is null. The cache keeps one
     * standalone object per source together with the smallest depth it was reached at. A repeat
     * visit at that depth or deeper returns the cached object, while a shallower visit refills it
     * and lowers minDepth. For example, an object cached at depth 2 and reached again at depth 1
     * is refilled and gets minDepth 1.
     */
    public static DBConfiguration createDetachedCopy(DBConfiguration realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        DBConfiguration standaloneObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<DBConfiguration> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return cachedObject.object;
            }
            standaloneObject = cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new DBConfiguration();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // Deep copy of all fields.
        standaloneObject.setObjectId(realmObject.getObjectId());
        standaloneObject.setCommunityName(realmObject.getCommunityName());
        standaloneObject.setCity(realmObject.getCity());
        standaloneObject.setTipoVistaCategorias(realmObject.getTipoVistaCategorias());
        standaloneObject.setLocalidad(realmObject.getLocalidad());
        return standaloneObject;
    }

    /**
     * Overwrites only the four non-key fields of an existing row with the source's values, nulls
     * included; objectId is left as it is, since copyOrUpdate found the row by that key.
     */
    static DBConfiguration update(Realm realm, DBConfiguration realmObject, DBConfiguration newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCommunityName(newObject.getCommunityName());
        realmObject.setCity(newObject.getCity());
        realmObject.setTipoVistaCategorias(newObject.getTipoVistaCategorias());
        realmObject.setLocalidad(newObject.getLocalidad());
        return realmObject;
    }

    /**
     * Reads every column through the getters, so an invalid object short-circuits to a fixed text
     * first. A row with key "a" and only city set to "X" prints as DBConfiguration =
     * [{objectId:a},{communityName:null},{city:X},{tipoVistaCategorias:null},{localidad:null}].
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBConfiguration = [");
        stringBuilder.append("{objectId:");
        stringBuilder.append(getObjectId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{communityName:");
        stringBuilder.append(getCommunityName() != null ? getCommunityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(getCity() != null ? getCity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipoVistaCategorias:");
        stringBuilder.append(getTipoVistaCategorias() != null ? getTipoVistaCategorias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localidad:");
        stringBuilder.append(getLocalidad() != null ? getLocalidad() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Identity comes from the Realm path, the table name and the row index, not from field values,
     * matching equals, so proxies on the same row hash alike. The long index is folded into an int
     * by xor of its high and low 32 bits; index 5, for example, contributes 5 ^ 0 = 5 before being
     * added to 31 times the running result.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of a
     * table with the same name in a Realm with the same path. Field values are never compared, so
     * two rows with identical contents are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain DBConfiguration is never equal to a proxy, even
        // when both hold the same values.
        if (o == null || getClass() != o.getClass()) return false;

        DBConfigurationRealmProxy aDBConfiguration = (DBConfigurationRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aDBConfiguration.realm.getPath();
        // Both paths are compared null-safely, so two null paths count as a match and checking
        // goes on to the table name.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aDBConfiguration.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aDBConfiguration.row.getIndex()) return false;

        return true;
    }

}
