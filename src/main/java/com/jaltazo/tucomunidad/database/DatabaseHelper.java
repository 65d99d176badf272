/*
 * Wraps a single Realm instance as the local store for fichas, categories, a configuration record
 * and a global config row that holds the last update date and version. Callers get the shared
 * object through getInstance and must call initDatabase before anything else, since every other
 * method uses the realm field. Reads map Realm objects into entity types through DBObjectMapper,
 * and writes map entities back and run inside their own begin/commit transaction. The global
 * config row is created on demand by the setters and read as the first row of its table.
 */
package com.jaltazo.tucomunidad.database;

import android.content.Context;

import com.jaltazo.tucomunidad.database.mapper.DBObjectMapper;
import com.jaltazo.tucomunidad.database.model.DBCategory;
import com.jaltazo.tucomunidad.database.model.DBConfiguration;
import com.jaltazo.tucomunidad.database.model.DBFicha;
import com.jaltazo.tucomunidad.database.model.DBGlobalConfig;
import com.jaltazo.tucomunidad.entities.Category;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.entities.Ficha;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.Date;
import java.util.List;

/**
 * Description: This is a singleton whose purpose is managing the database layer
 */
public class DatabaseHelper {

    /**
     * Null until initDatabase opens it; every query and transaction goes through this one
     * instance.
     */
    private Realm realm;
    private static DatabaseHelper _instance;

    /**
     * Lazily creates one shared helper; the realm inside is not opened here.
     */
    public static DatabaseHelper getInstance(){

        if (_instance == null){
            _instance = new DatabaseHelper();
        }
        return _instance;
    }

    public void initDatabase(Context context){
        final RealmConfiguration config = new RealmConfiguration.Builder(context)
                .name("com.jaltazo.t1.apps.soges")
                .schemaVersion(2)
                .build();

        realm =  Realm.getInstance(config);
    }




    /**
     * Counts only global config rows, so stored fichas or categories alone still report the
     * database as empty.
     */
    public boolean isDatabaseEmpty(){

        int numberOfRecords = realm.allObjects(DBGlobalConfig.class).size();

        return numberOfRecords == 0;
    }

    /**
     * Get all the Fichas in table
     * @return All the fichas in the table
     */
    public List<Ficha> getFichas(){
        List<DBFicha> fichas = realm.allObjects(DBFicha.class);
        return DBObjectMapper.mapFichas(fichas);
    }

    /**
     * Get all the Categories in the table
     * @return All the categories in the table
     */
    public List<Category> getCategories(){
        List<DBCategory> categorias = realm.allObjects(DBCategory.class);
        return DBObjectMapper.mapCategories(categorias);
    }

    public List<Category> getParentCategories(){
        List<DBCategory> categories = realm.allObjects(DBCategory.class).where().equalTo("isParent", true).findAll();
        return DBObjectMapper.mapCategories(categories);
    }

    public Date getLastUpdate(){
        DBGlobalConfig configuracion = getGlobalConfiguration();
        // Null when no global config row exists yet, for example before the first setLastUpdate.
        return configuracion != null ? configuracion.getLastUpdate() : null;
    }

    public String getLastVersion(){
        DBGlobalConfig configuracion = getGlobalConfiguration();
        return configuracion != null ? configuracion.getLastVersion() : null;
    }

    public void setLastUpdate(Date date){
        DBGlobalConfig configuracion = getGlobalConfiguration();

        // The first write creates the row with id 0 and then reads it back, so the update below
        // acts on the stored object.
        if (configuracion == null){
            initGlobalConfiguration();
            configuracion = getGlobalConfiguration();
        }

        realm.beginTransaction();
        configuracion.setLastUpdate(date);
        realm.copyToRealm(configuracion);
        realm.commitTransaction();
    }

    public void setLastVersion(String lastVersion){
        DBGlobalConfig configuracion = getGlobalConfiguration();

        if (configuracion == null){
            initGlobalConfiguration();
            configuracion = getGlobalConfiguration();
        }

        realm.beginTransaction();
        configuracion.setLastVersion(lastVersion);
        realm.copyToRealm(configuracion);
        realm.commitTransaction();
    }

    /**
     * Inserts an empty global config row with id 0; the setters call this only when
     * getGlobalConfiguration finds no row.
     */
    private void initGlobalConfiguration(){
        DBGlobalConfig configuracion = new DBGlobalConfig();
        configuracion.setId(0);

        realm.beginTransaction();
        realm.copyToRealm(configuracion);
        realm.commitTransaction();
    }

    public DBGlobalConfig getGlobalConfiguration(){

        RealmResults<DBGlobalConfig> realmResults = realm.allObjects(DBGlobalConfig.class);

        // Returns the first row, or null for an empty table, so callers must handle null.
        return realmResults.size() > 0? realmResults.first() : null;
    }

    public Configuration getConfiguration(){

         RealmResults<DBConfiguration> realmResults = realm.allObjects(DBConfiguration.class);

        Configuration configuration = null;

        // An empty table yields null rather than a default Configuration.
        if (realmResults.size() > 0){
            DBConfiguration dbConfiguration = realmResults.first();
            configuration =DBObjectMapper.map(dbConfiguration);
        }

        return configuration;
    }

    public void saveConfiguracion(Configuration configuracion){
        realm.beginTransaction();
        // copyToRealmOrUpdate inserts the mapped object or overwrites the row with the same
        // primary key, so saving twice keeps one record.
        realm.copyToRealmOrUpdate(DBObjectMapper.map(configuracion));
        realm.commitTransaction();

    }


    /**
     * Update the  Fichas in table
     *
     * @param fichas  Fichas to be updated
     */
    public void saveFichas(List<Ficha> fichas){
        realm.beginTransaction();
        // Upserts every ficha by primary key inside a single transaction; fichas that are not in
        // the list are left untouched, not deleted.
        realm.copyToRealmOrUpdate(DBObjectMapper.mapDBFichas(fichas));
        realm.commitTransaction();

    }


    /**
     * Update the Categories in table
     *
     * @param categorias Categories to be updated
     */
    public void saveCategorias(List<Category> categorias){
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(DBObjectMapper.mapDBCategories(categorias));
        realm.commitTransaction();

    }

    /**
     * Delete a Ficha from DB
     *
     * @param rowId row_id of the ficha to be erased from DB
     */
    public void deleteFicha(String rowId) {

        realm.beginTransaction();
        // The lookup runs inside the transaction; an unknown rowId finds nothing, and the empty
        // transaction still commits.
        DBFicha object = realm.allObjects(DBFicha.class).where()
                .equalTo(DBFicha.FIELD_ID, rowId).findFirst();

        if (object != null) {
            object.removeFromRealm();
        }

        realm.commitTransaction();
    }

    /**
     * Delete a category from DB.
     *
     * @param rowId row_id of the category to be erased from DB
     */
    public void deleteCategoria(String rowId) {

        realm.beginTransaction();
        // Same pattern as deleteFicha, matching on the category's objectId field; a missing id is
        // a no-op.
        DBCategory categoria = realm.allObjects(DBCategory.class).where()
                .equalTo("objectId", rowId).findFirst();

        if (categoria != null) {
            categoria.removeFromRealm();
        }

        realm.commitTransaction();
    }

     public void createOrUpdate(Ficha ficha) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(DBObjectMapper.map(ficha));
        realm.commitTransaction();

    }

    public void createOrUpdate(Category categoria) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(DBObjectMapper.map(categoria));
        realm.commitTransaction();

    }


    /**
     * Get list of categories whose parent is parentCategory
     * @param parentCategory Category parent.
     * @return List of categories children of parentCategory.
     */
    public List<Category> getChildCategories(Category parentCategory) {

        // parentCategory must be non-null here, unlike in getChildFichas, which checks for null.
        String parentId = parentCategory.getObjectId();

        // Children are categories whose parent field equals the parent's objectId and whose
        // isParent flag is false, so a nested category flagged isParent true is excluded.
        RealmResults<DBCategory> subcategories = realm.allObjects(DBCategory.class).where()
                .equalTo("parent", parentId)
                .equalTo("isParent", false)
                .findAll();

        return DBObjectMapper.mapCategories(subcategories);
    }

    /**
     * Get list of fichas whose category is parentCategory
     * If parent category is null, return null
     *
     * @param parentCategory Category parent.
     * @return List of fichas children of parentCategory.
     */
    public List<Ficha> getChildFichas(Category parentCategory) {
        List<Ficha> fichas;

        if (parentCategory != null) {

            String parentId = parentCategory.getObjectId();

            // Fichas link to their category through the categoria field, which holds the
            // category's objectId.
            RealmResults<DBFicha> fichaRealmResults = realm.allObjects(DBFicha.class).where()
                    .equalTo("categoria", parentId)
                    .findAll();

            fichas = DBObjectMapper.mapFichas(fichaRealmResults);
        } else {
            fichas = null;
        }

        return fichas;
    }

    public void clearDatabase() {

        // All four tables are cleared in one transaction, so afterwards isDatabaseEmpty reports
        // true and the global config getters return null.
        realm.beginTransaction();

        realm.allObjects(DBFicha.class).clear();
        realm.allObjects(DBCategory.class).clear();
        realm.allObjects(DBConfiguration.class).clear();
        realm.allObjects(DBGlobalConfig.class).clear();

        realm.commitTransaction();
    }

    /**
     * Removes only fichas; categories and both configuration records stay.
     */
    public void clearFichas() {
        realm.beginTransaction();
        realm.allObjects(DBFicha.class).clear();

        realm.commitTransaction();
    }
}
