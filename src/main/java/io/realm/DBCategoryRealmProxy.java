/*
 * Maps DBCategory objects onto rows of the class_DBCategory table. Every getter and setter first
 * checks that the Realm is still valid, then reads or writes one column of the bound row at an
 * index cached in a DBCategoryColumnInfo. initTable creates seven columns with objectId as the
 * indexed, non-nullable primary key, and validateTable checks an existing table against that same
 * layout before returning the column info the accessors use. copyOrUpdate returns an object
 * already in this Realm as is. Otherwise it overwrites the row holding the same objectId through
 * update when asked to, and in every other case inserts a row through copy, with the cache
 * recording each source object against its managed counterpart.
 */
package io.realm;

import com.jaltazo.tucomunidad.database.model.DBCategory;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

/**
 * Accessors dereference the inherited realm and row, so both must be assigned after construction,
 * as copyOrUpdate does for a row it found by key.
 */
public class DBCategoryRealmProxy extends DBCategory
    implements RealmObjectProxy {

    /**
     * Holds the column index of each DBCategory field, looked up by name from the table. The map
     * keyed by field name is what queries such as equalTo("isParent", true) resolve against.
     */
    static final class DBCategoryColumnInfo extends ColumnInfo {

        /**
         * Final and filled once in the constructor, so a proxy keeps the column positions of the
         * table its column info was built from.
         */
        public final long objectIdIndex;
        public final long nameIndex;
        public final long colorIndex;
        public final long parentIndex;
        public final long orderIndex;
        public final long isParentIndex;
        public final long imageURLIndex;

        /**
         * Each index is resolved from the column's name rather than from the order used in
         * initTable, so a file whose columns sit in another order still maps each field to its own
         * column.
         */
        DBCategoryColumnInfo(String path, Table table) {
            // Sized for the seven entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            this.objectIdIndex = getValidColumnIndex(path, table, "DBCategory", "objectId");
            indicesMap.put("objectId", this.objectIdIndex);
            this.nameIndex = getValidColumnIndex(path, table, "DBCategory", "name");
            indicesMap.put("name", this.nameIndex);
            this.colorIndex = getValidColumnIndex(path, table, "DBCategory", "color");
            indicesMap.put("color", this.colorIndex);
            this.parentIndex = getValidColumnIndex(path, table, "DBCategory", "parent");
            indicesMap.put("parent", this.parentIndex);
            this.orderIndex = getValidColumnIndex(path, table, "DBCategory", "order");
            indicesMap.put("order", this.orderIndex);
            this.isParentIndex = getValidColumnIndex(path, table, "DBCategory", "isParent");
            indicesMap.put("isParent", this.isParentIndex);
            this.imageURLIndex = getValidColumnIndex(path, table, "DBCategory", "imageURL");
            indicesMap.put("imageURL", this.imageURLIndex);

            // The name-to-index map is handed over only once all seven entries are in.
            setIndicesMap(indicesMap);
        }
    }

    private final DBCategoryColumnInfo columnInfo;

    /**
     * Only a DBCategoryColumnInfo is accepted; any other ColumnInfo subtype fails this cast with
     * ClassCastException at construction rather than later in an accessor.
     */
    DBCategoryRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DBCategoryColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String getObjectId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.objectIdIndex);
    }

    @Override
    public void setObjectId(String value) {
        realm.checkIfValid();
        // objectId is the non-nullable primary key, so null is refused instead of stored.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field objectId to null.");
        }
        row.setString(columnInfo.objectIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        // name is a nullable column, so a null value is written as an explicit null and the method
        // returns before setString; color, parent and imageURL follow the same pattern.
        if (value == null) {
            row.setNull(columnInfo.nameIndex);
            return;
        }
        row.setString(columnInfo.nameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getColor() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.colorIndex);
    }

    @Override
    public void setColor(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.colorIndex);
            return;
        }
        row.setString(columnInfo.colorIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getParent() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.parentIndex);
    }

    @Override
    public void setParent(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.parentIndex);
            return;
        }
        row.setString(columnInfo.parentIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getOrder() {
        realm.checkIfValid();
        // The column holds a long; values written through setOrder always fit in an int.
        return (int) row.getLong(columnInfo.orderIndex);
    }

    @Override
    public void setOrder(int value) {
        realm.checkIfValid();
        // Widening to long loses nothing: for example -5 is stored as -5L and getOrder narrows it
        // back to -5.
        row.setLong(columnInfo.orderIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isParent() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isParentIndex);
    }

    @Override
    public void setIsParent(boolean value) {
        realm.checkIfValid();
        // No null case here: the parameter is a primitive boolean and the column was created
        // non-nullable.
        row.setBoolean(columnInfo.isParentIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getImageURL() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.imageURLIndex);
    }

    @Override
    public void setImageURL(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.imageURLIndex);
            return;
        }
        row.setString(columnInfo.imageURLIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // The columns are created only when the table does not exist yet. An existing table is
        // returned untouched and is left to validateTable.
        if (!transaction.hasTable("class_DBCategory")) {
            Table table = transaction.getTable("class_DBCategory");
            // The last argument is nullability: objectId, order and isParent are created
            // non-nullable and the four other string columns nullable, the same split
            // validateTable later enforces.
            table.addColumn(RealmFieldType.STRING, "objectId", false);
            table.addColumn(RealmFieldType.STRING, "name", true);
            table.addColumn(RealmFieldType.STRING, "color", true);
            table.addColumn(RealmFieldType.STRING, "parent", true);
            table.addColumn(RealmFieldType.INTEGER, "order", false);
            table.addColumn(RealmFieldType.BOOLEAN, "isParent", false);
            table.addColumn(RealmFieldType.STRING, "imageURL", true);
            // validateTable requires objectId to carry both this search index and the primary key,
            // so leaving out either step would make validation of this table fail.
            table.addSearchIndex(table.getColumnIndex("objectId"));
            table.setPrimaryKey("objectId");
            return table;
        }
        return transaction.getTable("class_DBCategory");
    }

    /**
     * Runs its checks in a fixed order and throws RealmMigrationNeededException carrying the Realm
     * path at the first mismatch, so one problem is reported at a time; a table that passes yields
     * the column info for the proxies.
     */
    public static DBCategoryColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DBCategory")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "The DBCategory class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DBCategory");
        final long columnCount = table.getColumnCount();
        // Exactly seven columns, one per field, before the checks by name below.
        if (columnCount != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field count does not match - expected 7 but was " + columnCount);
        }

        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reads the names and types of positions 0 to 6, which the count check above makes exactly
        // the whole table.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below go through its
        // indices.
        final DBCategoryColumnInfo columnInfo = new DBCategoryColumnInfo(transaction.getPath(), table);

        // Each field is checked for presence, then type, then nullability, so for one field a
        // missing column is reported before a wrong type.
        if (!columnTypes.containsKey("objectId")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'objectId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("objectId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'objectId' in existing Realm file.");
        }
        // objectId must be non-nullable, be the primary key and carry a search index, as initTable
        // creates it.
        if (table.isColumnNullable(columnInfo.objectIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'objectId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'objectId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("objectId")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Primary key not defined for field 'objectId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("objectId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Index not defined for field 'objectId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        // The four optional strings must allow null in the file, the opposite of the rule for
        // objectId, order and isParent.
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'name' is required. Either set @Required to field 'name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("color")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'color' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("color") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'color' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.colorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'color' is required. Either set @Required to field 'color' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("parent")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'parent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parent") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'parent' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.parentIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'parent' is required. Either set @Required to field 'parent' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("order")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'order' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("order") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'int' for field 'order' in existing Realm file.");
        }
        // order and isParent are primitive fields, so a column that allows null is rejected; a
        // nullable isParent column fails here even if every stored value is set, since only the
        // column flag is tested.
        if (table.isColumnNullable(columnInfo.orderIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'order' does support null values in the existing Realm file. Use corresponding boxed type for field 'order' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("isParent")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'isParent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isParent") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'boolean' for field 'isParent' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isParentIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'isParent' does support null values in the existing Realm file. Use corresponding boxed type for field 'isParent' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("imageURL")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Missing field 'imageURL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageURL") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Invalid type 'String' for field 'imageURL' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imageURLIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field 'imageURL' is required. Either set @Required to field 'imageURL' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        // Reached only when every check passes.
        return columnInfo;
    }

    /**
     * Example: with update true and a row whose objectId is "c7" already present, an unmanaged
     * object with that key has its other fields written onto that row; with a key not in the
     * table, or with update false, a new row is created through copy.
     */
    public static DBCategory copyOrUpdate(Realm realm, DBCategory object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a Realm with the same path is returned unchanged.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        DBCategory realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBCategory.class);
            final long pkColumnIndex = table.getPrimaryKey();
            // A null key is refused with IllegalArgumentException before any lookup is made.
            if (object.getObjectId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            // findFirstString returns -1 when no row holds the key, which is tested just below.
            final long rowIndex = table.findFirstString(pkColumnIndex, object.getObjectId());
            if (rowIndex != -1L) {
                // The proxy for the existing row is bound by hand: column info from the schema,
                // then realm and row, which every accessor needs before use.
                realmObject = new DBCategoryRealmProxy(realm.schema.getColumnInfo(DBCategory.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Cached here because update itself does not touch the cache.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row holds this key, so the object is inserted as a new row.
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
     * Creates the row with objectId as its primary key value, caches it before any field is
     * copied, then copies all seven fields from newObject, objectId included.
     */
    public static DBCategory copy(Realm realm, DBCategory newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        DBCategory realmObject = realm.createObject(DBCategory.class, newObject.getObjectId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the same key the row was created with.
        realmObject.setObjectId(newObject.getObjectId());
        realmObject.setName(newObject.getName());
        realmObject.setColor(newObject.getColor());
        realmObject.setParent(newObject.getParent());
        realmObject.setOrder(newObject.getOrder());
        realmObject.setIsParent(newObject.isParent());
        realmObject.setImageURL(newObject.getImageURL());
        return realmObject;
    }

    /**
     * Copies every field but objectId onto the row that was found by that key.
     */
    static DBCategory update(Realm realm, DBCategory realmObject, DBCategory newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Each setter writes straight into the found row, so the object returned is the managed
        // one passed in, not a new proxy.
        realmObject.setName(newObject.getName());
        realmObject.setColor(newObject.getColor());
        realmObject.setParent(newObject.getParent());
        realmObject.setOrder(newObject.getOrder());
        realmObject.setIsParent(newObject.isParent());
        realmObject.setImageURL(newObject.getImageURL());
        return realmObject;
    }
}
