/*
 * Keeps the local store in step with the server in two ways. A full synchronization reads a
 * configuration, either by community code or the app's initial one, then its categories, then its
 * fichas. It then clears the store and writes all of them with the current date and installed
 * version. An updates synchronization asks for the changes since the stored last-update date,
 * fetches the rows they name on a worker thread, and applies them on the main thread. The version
 * check and the data wipe are single calls that report through their listener or callback.
 */
package com.jaltazo.tucomunidad.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.parse.Parse;
import com.parse.ParseObject;
import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.dataprovider.DataProvider;
import com.jaltazo.tucomunidad.dataprovider.PObjConfiguracion;
import com.jaltazo.tucomunidad.dataprovider.ParseDataProvider;
import com.jaltazo.tucomunidad.dataprovider.mapper.ParseObjectMapper;
import com.jaltazo.tucomunidad.entities.Category;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.entities.ObjectUpdate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads through ParseDataProvider and writes through DatabaseHelper. The listeners are called on
 * the main thread, where the local store is used.
 */
public class SynchronizerManagerImpl implements SynchronizeManager {

    /**
     * Pointer field on the application object that holds its initial configuration.
     */
    private static final String FIELD_CONFIGURACION_INICIAL = "configuracionInicial";
    /**
     * Field of the status object read by checkLastVersion.
     */
    private static final String FIELD_VERSION = "version";

    /**
     * Every server read goes through this provider; fetchRow calls its blocking getters from the
     * worker thread.
     */
    private final DataProvider dataProvider = new ParseDataProvider();

    @Override
    public void startFullSynchronization(String appId, String communityCode, final SynchronizeManagerStatusListener listener) {
        // The configuration arrives already mapped; a failure here ends the chain and goes to the
        // listener.
        dataProvider.getConfiguracion(appId, communityCode, new Callback<Configuration>() {
            @Override
            public void onSuccess(Configuration configuration) {
                synchronizeCommunity(configuration, listener);
            }

            @Override
            public void onFailure(Throwable error) {
                listener.onSynchronizationFailed(error);
            }
        });
    }

    @Override
    public void startFullSynchronization(String appId, final SynchronizeManagerStatusListener listener) {
        dataProvider.getConfiguracionInicial(appId, new Callback<ParseObject>() {
            @Override
            public void onSuccess(ParseObject aplicacion) {
                // The initial configuration is a pointer on the application row. It is cast to the
                // registered subclass and mapped, then follows the same path as a code lookup.
                PObjConfiguracion configuracion = (PObjConfiguracion) aplicacion.getParseObject(FIELD_CONFIGURACION_INICIAL);
                synchronizeCommunity(ParseObjectMapper.map(configuracion), listener);
            }

            @Override
            public void onFailure(Throwable error) {
                listener.onSynchronizationFailed(error);
            }
        });
    }

    /**
     * The local data is replaced only once both the categories and the fichas have arrived.
     */
    private void synchronizeCommunity(final Configuration configuration, final SynchronizeManagerStatusListener listener) {
        // The callbacks are nested, so the fichas request starts only after the categories
        // succeed.
        dataProvider.getCategorias(configuration.getObjectId(), new Callback<List<Category>>() {
            @Override
            public void onSuccess(final List<Category> categories) {
                dataProvider.getFichas(configuration.getObjectId(), new Callback<List<Ficha>>() {
                    @Override
                    public void onSuccess(List<Ficha> fichas) {
                        DatabaseHelper db = DatabaseHelper.getInstance();
                        // The writes go in this order: clear, configuration, categories, fichas,
                        // then the sync stamps.
                        db.clearDatabase();
                        db.saveConfiguracion(configuration);
                        db.saveCategorias(categories);
                        db.saveFichas(fichas);
                        // This device-clock date becomes the lower bound that the next
                        // startUpdatesSynchronization passes to getActualizaciones.
                        db.setLastUpdate(new Date());
                        // Stores null when getInstalledVersion cannot read the package.
                        db.setLastVersion(getInstalledVersion());
                        listener.onSynchronizationComplete();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        listener.onSynchronizationFailed(error);
                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                listener.onSynchronizationFailed(error);
            }
        });
    }

    @Override
    public void startUpdatesSynchronization(final SynchronizeManagerStatusListener listener) {
        final DatabaseHelper db = DatabaseHelper.getInstance();
        // A configuration must already be stored, so a full synchronization has to have run first.
        dataProvider.getActualizaciones(db.getConfiguration().getObjectId(), db.getLastUpdate(), new Callback<List<ObjectUpdate>>() {
            @Override
            public void onSuccess(final List<ObjectUpdate> updates) {
                // The handler is bound to the main looper, so its posts run on the main thread
                // whichever thread delivered this callback.
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                // The rows are fetched with the blocking calls, so off the main thread; they are
                // stored back on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The server answers newest first; they are applied oldest first.
                            final List<ObjectUpdate> ordered = new ArrayList<>();
                            // Rows is kept parallel to ordered: rows at index i belongs to the
                            // update at index i.
                            final List<Object> rows = new ArrayList<>();
                            // Example: updates [u3, u2, u1] are walked with i = 2, 1, 0, which
                            // gives ordered [u1, u2, u3].
                            for (int i = updates.size() - 1; i >= 0; i--) {
                                ordered.add(updates.get(i));
                                // fetchRow may return null; the null is still added so the indexes
                                // stay aligned.
                                rows.add(fetchRow(updates.get(i)));
                            }
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < ordered.size(); i++) {
                                        applyUpdate(db, ordered.get(i), rows.get(i));
                                    }
                                    // Stamped only after every update is applied. On a failure the
                                    // date is untouched, so the next run asks for the same range
                                    // again.
                                    db.setLastUpdate(new Date());
                                    listener.onSynchronizationComplete();
                                }
                            });
                        } catch (final RuntimeException e) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSynchronizationFailed(e);
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Throwable error) {
                listener.onSynchronizationFailed(error);
            }
        });
    }

    /**
     * The server row that a CREATE or UPDATE names, or null (a DELETE, another table, or a row
     * that was not found).
     */
    private Object fetchRow(ObjectUpdate update) {
        // Only creates and updates need a row; the type is checked before the table.
        if (!ObjectUpdate.CRUD_TYPE_CREATE.equals(update.getType()) && !ObjectUpdate.CRUD_TYPE_UPDATE.equals(update.getType())) {
            return null;
        } else if (ObjectUpdate.TABLA_FICHA.equals(update.getTabla())) {
            // Blocking call, which is why fetchRow runs only on the worker thread.
            return dataProvider.getFichaById(update.getRowId());
        } else if (ObjectUpdate.TABLA_CATEGORIA.equals(update.getTabla())) {
            return dataProvider.getCategoriaById(update.getRowId());
        }
        return null;
    }

    private void applyUpdate(DatabaseHelper db, ObjectUpdate update, Object row) {
        // A delete uses only the row id and ignores the fetched row.
        if (ObjectUpdate.CRUD_TYPE_DELETE.equals(update.getType())) {
            if (ObjectUpdate.TABLA_FICHA.equals(update.getTabla())) {
                db.deleteFicha(update.getRowId());
            } else if (ObjectUpdate.TABLA_CATEGORIA.equals(update.getTabla())) {
                db.deleteCategoria(update.getRowId());
            }
        } else if (row instanceof Ficha) {
            db.createOrUpdate((Ficha) row);
        } else if (row instanceof Category) {
            db.createOrUpdate((Category) row);
        }
    }

    @Override
    public void checkLastVersion(String appId, final SynchronizeManagerStatusListener listener) {
        dataProvider.getLastVersion(appId, new Callback<ParseObject>() {
            @Override
            public void onSuccess(ParseObject estado) {
                String version = estado.getString(FIELD_VERSION);
                // A null server version counts as no new version. Any other string that differs
                // from the installed one reports completion, even an older one: installed "1.2"
                // and server "1.1" gives onSynchronizationComplete.
                if (version != null && !version.equals(getInstalledVersion())) {
                    listener.onSynchronizationComplete();
                } else {
                    listener.onSynchronizationFailed(new Exception("No new version"));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                listener.onSynchronizationFailed(error);
            }
        });
    }

    @Override
    public void deletePersistentDataFromDevice(Callback<Void> callback) {
        // Runs synchronously; the callback receives null as its Void result.
        DatabaseHelper.getInstance().clearDatabase();
        callback.onSuccess(null);
    }

    private static String getInstalledVersion() {
        // Uses Parse's stored application context, so this works only after Parse.initialize has
        // run.
        Context context = Parse.getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When this returns null, checkLastVersion treats any non-null server version as new.
            return null;
        }
    }
}
