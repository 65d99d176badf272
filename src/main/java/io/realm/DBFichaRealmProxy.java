/*
 * Maps DBFicha model objects onto rows of the Realm table "class_DBFicha": every instance getter
 * and setter reads or writes the inherited row through column indices resolved once in
 * DBFichaColumnInfo, after calling realm.checkIfValid(). Static methods create the table schema
 * (initTable), check an existing file's schema and hand back the column indices (validateTable),
 * and build managed objects from a JSONObject, a streaming JsonReader or a standalone DBFicha
 * (createOrUpdateUsingJsonObject, createUsingJsonStream, copyOrUpdate with copy and update).
 * createDetachedCopy goes the other way and produces unmanaged copies down to a depth limit. The
 * images list links to DBStringProxy rows, and each of its elements is handled by the matching
 * DBStringProxyRealmProxy method. Instance methods need the inherited realm and row fields set
 * before they are called.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jaltazo.tucomunidad.database.model.DBFicha;
import com.jaltazo.tucomunidad.database.model.DBStringProxy;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DBFichaRealmProxy extends DBFicha
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the eleven DBFicha fields for one table. Each index is
     * looked up once through getValidColumnIndex and kept in two places: as a final field, which
     * the accessors read directly, and in a name-to-index map passed to setIndicesMap.
     */
    static final class DBFichaColumnInfo extends ColumnInfo {

        public final long objectIdIndex;
        public final long imageURLIndex;
        public final long latIndex;
        public final long lonIndex;
        public final long otrosIndex;
        public final long textoIndex;
        public final long tituloIndex;
        public final long tipoFichaIndex;
        public final long archivoUrlIndex;
        public final long categoriaIndex;
        public final long imagesIndex;

        DBFichaColumnInfo(String path, Table table) {
            // The initial capacity of 11 matches the number of fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            this.objectIdIndex = getValidColumnIndex(path, table, "DBFicha", "objectId");
            indicesMap.put("objectId", this.objectIdIndex);
            this.imageURLIndex = getValidColumnIndex(path, table, "DBFicha", "imageURL");
            indicesMap.put("imageURL", this.imageURLIndex);
            this.latIndex = getValidColumnIndex(path, table, "DBFicha", "lat");
            indicesMap.put("lat", this.latIndex);
            this.lonIndex = getValidColumnIndex(path, table, "DBFicha", "lon");
            indicesMap.put("lon", this.lonIndex);
            this.otrosIndex = getValidColumnIndex(path, table, "DBFicha", "otros");
            indicesMap.put("otros", this.otrosIndex);
            this.textoIndex = getValidColumnIndex(path, table, "DBFicha", "texto");
            indicesMap.put("texto", this.textoIndex);
            this.tituloIndex = getValidColumnIndex(path, table, "DBFicha", "titulo");
            indicesMap.put("titulo", this.tituloIndex);
            this.tipoFichaIndex = getValidColumnIndex(path, table, "DBFicha", "tipoFicha");
            indicesMap.put("tipoFicha", this.tipoFichaIndex);
            this.archivoUrlIndex = getValidColumnIndex(path, table, "DBFicha", "archivoUrl");
            indicesMap.put("archivoUrl", this.archivoUrlIndex);
            this.categoriaIndex = getValidColumnIndex(path, table, "DBFicha", "categoria");
            indicesMap.put("categoria", this.categoriaIndex);
            this.imagesIndex = getValidColumnIndex(path, table, "DBFicha", "images");
            indicesMap.put("images", this.imagesIndex);

            setIndicesMap(indicesMap);
        }

    }
    /**
     * Column indices shared by every accessor of this proxy. The constructor casts the ColumnInfo
     * it is given, so passing the ColumnInfo of another class fails with ClassCastException at
     * construction rather than at the first field access.
     */
    private final DBFichaColumnInfo columnInfo;
    /**
     * Lazily built wrapper around the images link list. It stays null until the first getImages
     * call and is then returned by every later call.
     */
    private RealmList<DBStringProxy> imagesRealmList;
    /**
     * Field names in the same order in which initTable adds the columns. The list is wrapped as
     * unmodifiable once, so getFieldNames can hand out the same instance and callers cannot change
     * it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("objectId");
        fieldNames.add("imageURL");
        fieldNames.add("lat");
        fieldNames.add("lon");
        fieldNames.add("otros");
        fieldNames.add("texto");
        fieldNames.add("titulo");
        fieldNames.add("tipoFicha");
        fieldNames.add("archivoUrl");
        fieldNames.add("categoria");
        fieldNames.add("images");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only columnInfo is set here. The caller must assign realm and row before any accessor runs,
     * as createOrUpdateUsingJsonObject and copyOrUpdate do right after construction.
     */
    DBFichaRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DBFichaColumnInfo) columnInfo;
    }

    @Override
    public String getObjectId() {
        realm.checkIfValid();
        return row.getString(columnInfo.objectIdIndex);
    }

    @Override
    public void setObjectId(String value) {
        realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field objectId to null.");
        }
        row.setString(columnInfo.objectIdIndex, value);
    }

    @Override
    public String getImageURL() {
        realm.checkIfValid();
        return row.getString(columnInfo.imageURLIndex);
    }

    @Override
    public void setImageURL(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.imageURLIndex);
        } else {
            row.setString(columnInfo.imageURLIndex, value);
        }
    }

    @Override
    public double getLat() {
        realm.checkIfValid();
        return row.getDouble(columnInfo.latIndex);
    }

    @Override
    public void setLat(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.latIndex, value);
    }

    @Override
    public double getLon() {
        realm.checkIfValid();
        return row.getDouble(columnInfo.lonIndex);
    }

    @Override
    public void setLon(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.lonIndex, value);
    }

    @Override
    public String getOtros() {
        realm.checkIfValid();
        return row.getString(columnInfo.otrosIndex);
    }

    @Override
    public void setOtros(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.otrosIndex);
        } else {
            row.setString(columnInfo.otrosIndex, value);
        }
    }

    @Override
    public String getTexto() {
        realm.checkIfValid();
        return row.getString(columnInfo.textoIndex);
    }

    @Override
    public void setTexto(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.textoIndex);
        } else {
            row.setString(columnInfo.textoIndex, value);
        }
    }

    @Override
    public String getTitulo() {
        realm.checkIfValid();
        return row.getString(columnInfo.tituloIndex);
    }

    @Override
    public void setTitulo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tituloIndex);
        } else {
            row.setString(columnInfo.tituloIndex, value);
        }
    }

    @Override
    public int getTipoFicha() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.tipoFichaIndex);
    }

    @Override
    public void setTipoFicha(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.tipoFichaIndex, (long) value);
    }

    @Override
    public String getArchivoUrl() {
        realm.checkIfValid();
        return row.getString(columnInfo.archivoUrlIndex);
    }

    @Override
    public void setArchivoUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.archivoUrlIndex);
        } else {
            row.setString(columnInfo.archivoUrlIndex, value);
        }
    }

    @Override
    public String getCategoria() {
        realm.checkIfValid();
        return row.getString(columnInfo.categoriaIndex);
    }

    @Override
    public void setCategoria(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.categoriaIndex);
        } else {
            row.setString(columnInfo.categoriaIndex, value);
        }
    }

    @Override
    public RealmList<DBStringProxy> getImages() {
        realm.checkIfValid();
        if (imagesRealmList != null) {
            return imagesRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.imagesIndex);
            imagesRealmList = new RealmList<DBStringProxy>(DBStringProxy.class, linkView, realm);
            return imagesRealmList;
        }
    }

    @Override
    public void setImages(RealmList<DBStringProxy> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.imagesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            // Each element must be a valid managed object in the same Realm instance (compared by
            // reference), otherwise IllegalArgumentException is thrown. Links cleared and elements
            // already added before the failing one stay as they are.
            if (!(linkedObject.isValid())) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link is stored by the target's row index, which is why elements must already be
            // managed objects in this Realm.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates "class_DBFicha" only when it is absent and otherwise returns the existing table
     * without checking it; validateTable does that check. The column order and the nullable flags
     * set here are the same ones that validateTable later requires.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_DBFicha")) {
            Table table = transaction.getTable("class_DBFicha");
            table.addColumn(RealmFieldType.STRING, "objectId", false);
            table.addColumn(RealmFieldType.STRING, "imageURL", true);
            table.addColumn(RealmFieldType.DOUBLE, "lat", false);
            table.addColumn(RealmFieldType.DOUBLE, "lon", false);
            table.addColumn(RealmFieldType.STRING, "otros", true);
            table.addColumn(RealmFieldType.STRING, "texto", true);
            table.addColumn(RealmFieldType.STRING, "titulo", true);
            table.addColumn(RealmFieldType.INTEGER, "tipoFicha", false);
            table.addColumn(RealmFieldType.STRING, "archivoUrl", true);
            table.addColumn(RealmFieldType.STRING, "categoria", true);
            // The DBStringProxy table must exist before the images link column can point at it, so
            // it is created first when it is missing.
            if (!transaction.hasTable("class_DBStringProxy")){
                DBStringProxyRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "images", transaction.getTable("class_DBStringProxy"));
            // objectId gets a search index and then becomes the primary key. validateTable checks
            // both, and the findFirstString lookups used in the update paths rely on this column.
            table.addSearchIndex(table.getColumnIndex("objectId"));
            table.setPrimaryKey("objectId");
            return table;
        }
        return transaction.getTable("class_DBFicha");
    }

    /**
     * Checks an existing "class_DBFicha" table against this class and returns its column indices.
     * Any difference in column count, field presence, type, nullability, primary key, search index
     * or link target throws RealmMigrationNeededException carrying the file path. A missing table
     * throws as well.
     */
    public static DBFichaColumnInfo validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_DBFicha")) {
            Table table = transaction.getTable("class_DBFicha");
            // Exactly eleven columns are required, so an extra column fails here even when all
            // expected fields are present.
            if (table.getColumnCount() != 11) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Field count does not match - expected 11 but was " + table.getColumnCount());
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Maps each column name to its type for columns 0 to 10. The column count was checked
            // above, so every column is covered.
            for (long i = 0; i < 11; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // The column info is built before the per-field checks below, and their nullability
            // tests use its indices.
            final DBFichaColumnInfo columnInfo = new DBFichaColumnInfo(transaction.getPath(), table);

            if (!columnTypes.containsKey("objectId")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'objectId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("objectId") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'String' for field 'objectId' in existing Realm file.");
            }
            // objectId must be non-nullable, primary key and search indexed, which together match
            // what initTable sets up.
            if (table.isColumnNullable(columnInfo.objectIdIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Field 'objectId' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'objectId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (table.getPrimaryKey() != table.getColumnIndex("objectId")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Primary key not defined for field 'objectId' in existing Realm file. Add @PrimaryKey.");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("objectId"))) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Index not defined for field 'objectId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("imageURL")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'imageURL' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("imageURL") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'String' for field 'imageURL' in existing Realm file.");
            }
            // The nullable String fields must be nullable columns in the file, the reverse of the
            // objectId check.
            if (!table.isColumnNullable(columnInfo.imageURLIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Field 'imageURL' is required. Either set @Required to field 'imageURL' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("lat")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'lat' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("lat") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'double' for field 'lat' in existing Realm file.");
            }
            // Primitive fields (lat, lon, tipoFicha) must be non-nullable columns, matching the
            // false flag passed in initTable.
            if (table.isColumnNullable(columnInfo.latIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Field 'lat' does support null values in the existing Realm file. Use corresponding boxed type for field 'lat' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("lon")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'lon' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("lon") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'double' for field 'lon' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.lonIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Field 'lon' does support null values in the existing Realm file. Use corresponding boxed type for field 'lon' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("otros")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'otros' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("otros") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'String' for field 'otros' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.otrosIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Field 'otros' is required. Either set @Required to field 'otros' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("texto")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'texto' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("texto") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'String' for field 'texto' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.textoIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Field 'texto' is required. Either set @Required to field 'texto' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("titulo")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'titulo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("titulo") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'String' for field 'titulo' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.tituloIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Field 'titulo' is required. Either set @Required to field 'titulo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("tipoFicha")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'tipoFicha' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("tipoFicha") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'int' for field 'tipoFicha' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.tipoFichaIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Field 'tipoFicha' does support null values in the existing Realm file. Use corresponding boxed type for field 'tipoFicha' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            if (!columnTypes.containsKey("archivoUrl")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'archivoUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("archivoUrl") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'String' for field 'archivoUrl' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.archivoUrlIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Field 'archivoUrl' is required. Either set @Required to field 'archivoUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("categoria")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'categoria' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("categoria") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'String' for field 'categoria' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.categoriaIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Field 'categoria' is required. Either set @Required to field 'categoria' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            }
            if (!columnTypes.containsKey("images")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing field 'images'");
            }
            if (columnTypes.get("images") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid type 'DBStringProxy' for field 'images'");
            }
            // A LIST column alone is not enough: the DBStringProxy table has to exist and the link
            // target must have the same schema as that table.
            if (!transaction.hasTable("class_DBStringProxy")) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Missing class 'class_DBStringProxy' for field 'images'");
            }
            Table imagesTable = transaction.getTable("class_DBStringProxy");
            if (!table.getLinkTarget(columnInfo.imagesIndex).hasSameSchema(imagesTable)) {
                throw new RealmMigrationNeededException(transaction.getPath(),"Invalid RealmList type for field 'images': '" + table.getLinkTarget(columnInfo.imagesIndex).getName() + "' expected - was '" + imagesTable.getName() + "'");
            }

            // The indices are returned only when every check has passed.
            return columnInfo;
        }
        throw new RealmMigrationNeededException(transaction.getPath(),"The DBFicha class is missing from the schema for this Realm.");
    }

    /**
     * The table name used by initTable and validateTable, with the "class_" prefix before the
     * model name.
     */
    public static String getTableName() {
        return "class_DBFicha";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed DBFicha from a JSONObject. Only keys present in the JSON are
     * applied, so with update=true and JSON {"objectId":"a1","lat":2.5} an existing row "a1"
     * changes only its lat, and every other column keeps its value.
     */
    public static DBFicha createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        DBFicha obj = null;
        if (update) {
            Table table = realm.getTable(DBFicha.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is true for a missing key as well as for a JSON null, so in both
            // cases no lookup happens and rowIndex stays -1.
            if (!json.isNull("objectId")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("objectId"));
            }
            if (rowIndex != -1L) {
                // An existing row is wrapped in a new proxy by setting realm and row directly,
                // with no row created.
                final DBFichaRealmProxy.DBFichaColumnInfo columnInfo = (DBFichaRealmProxy.DBFichaColumnInfo) realm.schema.getColumnInfo(DBFicha.class);
                obj = new DBFichaRealmProxy(columnInfo);
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // When no row was found, or update is false, a new row is created: with the JSON key
            // (or null when it is an explicit JSON null), or with the no-argument createObject
            // when the key is absent.
            if (json.has("objectId")) {
                if (json.isNull("objectId")) {
                    obj = realm.createObject(DBFicha.class, null);
                } else {
                    obj = realm.createObject(DBFicha.class, json.getString("objectId"));
                }
            } else {
                obj = realm.createObject(DBFicha.class);
            }
        }
        // objectId is written again even on a freshly created object. An explicit JSON null
        // reaches setObjectId(null), which throws IllegalArgumentException.
        if (json.has("objectId")) {
            if (json.isNull("objectId")) {
                obj.setObjectId(null);
            } else {
                obj.setObjectId(json.getString("objectId"));
            }
        }
        if (json.has("imageURL")) {
            if (json.isNull("imageURL")) {
                obj.setImageURL(null);
            } else {
                obj.setImageURL(json.getString("imageURL"));
            }
        }
        // lat, lon and tipoFicha are non-nullable primitives: an explicit JSON null throws
        // IllegalArgumentException, while an absent key leaves the current value.
        if (json.has("lat")) {
            if (json.isNull("lat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field lat to null.");
            } else {
                obj.setLat(json.getDouble("lat"));
            }
        }
        if (json.has("lon")) {
            if (json.isNull("lon")) {
                throw new IllegalArgumentException("Trying to set non-nullable field lon to null.");
            } else {
                obj.setLon(json.getDouble("lon"));
            }
        }
        if (json.has("otros")) {
            if (json.isNull("otros")) {
                obj.setOtros(null);
            } else {
                obj.setOtros(json.getString("otros"));
            }
        }
        if (json.has("texto")) {
            if (json.isNull("texto")) {
                obj.setTexto(null);
            } else {
                obj.setTexto(json.getString("texto"));
            }
        }
        if (json.has("titulo")) {
            if (json.isNull("titulo")) {
                obj.setTitulo(null);
            } else {
                obj.setTitulo(json.getString("titulo"));
            }
        }
        if (json.has("tipoFicha")) {
            if (json.isNull("tipoFicha")) {
                throw new IllegalArgumentException("Trying to set non-nullable field tipoFicha to null.");
            } else {
                obj.setTipoFicha(json.getInt("tipoFicha"));
            }
        }
        if (json.has("archivoUrl")) {
            if (json.isNull("archivoUrl")) {
                obj.setArchivoUrl(null);
            } else {
                obj.setArchivoUrl(json.getString("archivoUrl"));
            }
        }
        if (json.has("categoria")) {
            if (json.isNull("categoria")) {
                obj.setCategoria(null);
            } else {
                obj.setCategoria(json.getString("categoria"));
            }
        }
        // A JSON null clears all links through setImages(null). An array replaces the list: it is
        // cleared, then each element is built or updated by DBStringProxyRealmProxy using the same
        // update flag and appended in array order.
        if (json.has("images")) {
            if (json.isNull("images")) {
                obj.setImages(null);
            } else {
                obj.getImages().clear();
                JSONArray array = json.getJSONArray("images");
                for (int i = 0; i < array.length(); i++) {
                    DBStringProxy item = DBStringProxyRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getImages().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Always creates a new DBFicha before reading any key, so unlike the JSONObject path it never
     * looks up an existing row by objectId. Fields are applied in the order they appear in the
     * stream, and the reader must be positioned at the start of one JSON object, which is consumed
     * up to its closing brace.
     */
    public static DBFicha createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        DBFicha obj = realm.createObject(DBFicha.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("objectId")) {
                // The null token has to be consumed with skipValue so the reader moves past it
                // before the setter runs or the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setObjectId(null);
                } else {
                    obj.setObjectId(reader.nextString());
                }
            } else if (name.equals("imageURL")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setImageURL(null);
                } else {
                    obj.setImageURL(reader.nextString());
                }
            } else if (name.equals("lat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lat to null.");
                } else {
                    obj.setLat(reader.nextDouble());
                }
            } else if (name.equals("lon")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lon to null.");
                } else {
                    obj.setLon(reader.nextDouble());
                }
            } else if (name.equals("otros")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOtros(null);
                } else {
                    obj.setOtros(reader.nextString());
                }
            } else if (name.equals("texto")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTexto(null);
                } else {
                    obj.setTexto(reader.nextString());
                }
            } else if (name.equals("titulo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTitulo(null);
                } else {
                    obj.setTitulo(reader.nextString());
                }
            } else if (name.equals("tipoFicha")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field tipoFicha to null.");
                } else {
                    obj.setTipoFicha(reader.nextInt());
                }
            } else if (name.equals("archivoUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setArchivoUrl(null);
                } else {
                    obj.setArchivoUrl(reader.nextString());
                }
            } else if (name.equals("categoria")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCategoria(null);
                } else {
                    obj.setCategoria(reader.nextString());
                }
            } else if (name.equals("images")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setImages(null);
                } else {
                    // Each array element is read as one nested object by
                    // DBStringProxyRealmProxy.createUsingJsonStream and appended to the images
                    // list as it is read.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DBStringProxy item = DBStringProxyRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getImages().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys have their values skipped, which keeps the reader in step for the
                // next nextName call.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed DBFicha for the given object. An object already managed by a Realm with
     * the same path is returned as is, compared by path and not by instance. With update, an
     * existing row with the same objectId is overwritten through update; otherwise copy creates a
     * new row. cache maps each source object to its managed proxy so that objects reached more
     * than once are copied once.
     */
    public static DBFicha copyOrUpdate(Realm realm, DBFicha object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        DBFicha realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DBFicha.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The update lookup needs a key, so a null objectId throws here. When update is false
            // the null check is left to copy's createObject call.
            if (object.getObjectId() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getObjectId());
            if (rowIndex != -1L) {
                final DBFichaRealmProxy.DBFichaColumnInfo columnInfo = (DBFichaRealmProxy.DBFichaColumnInfo) realm.schema.getColumnInfo(DBFicha.class);
                realmObject = new DBFichaRealmProxy(columnInfo);
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The found proxy is cached under the source object before update runs, so
                // recursive copies that reach the same source object get this proxy back.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No existing row was found, so the copy branch below creates one.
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
     * Creates a new row keyed by the source objectId and copies every field into it. The new proxy
     * is cached before the images loop, so a source object reached again during the recursive
     * copies maps to this row instead of creating a second one.
     */
    public static DBFicha copy(Realm realm, DBFicha newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        DBFicha realmObject = realm.createObject(DBFicha.class, newObject.getObjectId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setObjectId(newObject.getObjectId());
        realmObject.setImageURL(newObject.getImageURL());
        realmObject.setLat(newObject.getLat());
        realmObject.setLon(newObject.getLon());
        realmObject.setOtros(newObject.getOtros());
        realmObject.setTexto(newObject.getTexto());
        realmObject.setTitulo(newObject.getTitulo());
        realmObject.setTipoFicha(newObject.getTipoFicha());
        realmObject.setArchivoUrl(newObject.getArchivoUrl());
        realmObject.setCategoria(newObject.getCategoria());
        RealmList<DBStringProxy> imagesList = newObject.getImages();
        // A null source list leaves the new object's images empty.
        if (imagesList != null) {
            RealmList<DBStringProxy> imagesRealmList = realmObject.getImages();
            for (int i = 0; i < imagesList.size(); i++) {
                DBStringProxy imagesItem = imagesList.get(i);
                DBStringProxy cacheimages = (DBStringProxy) cache.get(imagesItem);
                // A cache hit reuses the already copied DBStringProxy. A source element listed
                // twice therefore becomes one managed row that is linked twice.
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    imagesRealmList.add(DBStringProxyRealmProxy.copyOrUpdate(realm, imagesList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged DBFicha from a managed one, following images links down to maxDepth. It
     * returns null past that depth or for null input. cache records each managed object's
     * standalone copy together with the lowest depth it was filled at.
     */
    public static DBFicha createDetachedCopy(DBFicha realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<DBFicha> cachedObject = (CacheData) cache.get(realmObject);
        DBFicha standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth){
                return cachedObject.object;
            } else {
                // The object is now reached at a shallower depth than before, so its cached copy
                // is filled again and its lists can reach further. Example: first met at depth 2,
                // now at depth 1, so minDepth becomes 1 and the fields below are rewritten.
                standaloneObject = cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new DBFicha();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setObjectId(realmObject.getObjectId());
        standaloneObject.setImageURL(realmObject.getImageURL());
        standaloneObject.setLat(realmObject.getLat());
        standaloneObject.setLon(realmObject.getLon());
        standaloneObject.setOtros(realmObject.getOtros());
        standaloneObject.setTexto(realmObject.getTexto());
        standaloneObject.setTitulo(realmObject.getTitulo());
        standaloneObject.setTipoFicha(realmObject.getTipoFicha());
        standaloneObject.setArchivoUrl(realmObject.getArchivoUrl());
        standaloneObject.setCategoria(realmObject.getCategoria());
        // At the depth limit the images list is set to null rather than to an empty list. Example:
        // with maxDepth 0 the copy at depth 0 gets its scalar fields and null images.
        if (currentDepth == maxDepth) {
            standaloneObject.setImages(null);
        } else {
            RealmList<DBStringProxy> managedimagesList = realmObject.getImages();
            // A new unmanaged list is attached before it is filled. Each element is copied at
            // currentDepth + 1 and shares the same cache.
            RealmList<DBStringProxy> standaloneimagesList = new RealmList<DBStringProxy>();
            standaloneObject.setImages(standaloneimagesList);
            int nextDepth = currentDepth + 1;
            int size = managedimagesList.size();
            for (int i = 0; i < size; i++) {
                DBStringProxy item = DBStringProxyRealmProxy.createDetachedCopy(managedimagesList.get(i), nextDepth, maxDepth, cache);
                standaloneimagesList.add(item);
            }
        }
        return standaloneObject;
    }

    /**
     * Overwrites an existing managed row with the source object's values. objectId is skipped
     * because the row was found by it and already holds that key.
     */
    static DBFicha update(Realm realm, DBFicha realmObject, DBFicha newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setImageURL(newObject.getImageURL());
        realmObject.setLat(newObject.getLat());
        realmObject.setLon(newObject.getLon());
        realmObject.setOtros(newObject.getOtros());
        realmObject.setTexto(newObject.getTexto());
        realmObject.setTitulo(newObject.getTitulo());
        realmObject.setTipoFicha(newObject.getTipoFicha());
        realmObject.setArchivoUrl(newObject.getArchivoUrl());
        realmObject.setCategoria(newObject.getCategoria());
        RealmList<DBStringProxy> imagesList = newObject.getImages();
        RealmList<DBStringProxy> imagesRealmList = realmObject.getImages();
        // The images links are cleared and rebuilt, so the result matches the source list exactly.
        // A null source list leaves the list empty.
        imagesRealmList.clear();
        if (imagesList != null) {
            for (int i = 0; i < imagesList.size(); i++) {
                DBStringProxy imagesItem = imagesList.get(i);
                DBStringProxy cacheimages = (DBStringProxy) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    // Elements not yet in the cache always go through copyOrUpdate with
                    // update=true, unlike copy, which passes on the caller's flag.
                    imagesRealmList.add(DBStringProxyRealmProxy.copyOrUpdate(realm, imagesList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DBFicha = [");
        stringBuilder.append("{objectId:");
        stringBuilder.append(getObjectId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageURL:");
        stringBuilder.append(getImageURL() != null ? getImageURL() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(getLat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lon:");
        stringBuilder.append(getLon());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otros:");
        stringBuilder.append(getOtros() != null ? getOtros() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{texto:");
        stringBuilder.append(getTexto() != null ? getTexto() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{titulo:");
        stringBuilder.append(getTitulo() != null ? getTitulo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipoFicha:");
        stringBuilder.append(getTipoFicha());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archivoUrl:");
        stringBuilder.append(getArchivoUrl() != null ? getArchivoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoria:");
        stringBuilder.append(getCategoria() != null ? getCategoria() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        stringBuilder.append("RealmList<DBStringProxy>[").append(getImages().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half, the
        // same way Long.hashCode does.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DBFichaRealmProxy aDBFicha = (DBFichaRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aDBFicha.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aDBFicha.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aDBFicha.row.getIndex()) return false;

        return true;
    }

}
