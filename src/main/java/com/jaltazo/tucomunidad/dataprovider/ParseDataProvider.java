/*
 * Reads a community app's data from a Parse backend and hands it to callers as app entities
 * through the shared Callback interface. Most methods build a ParseQuery filtered by a
 * configuration pointer, run it with Parse's background calls, convert rows with
 * ParseObjectMapper, and end in exactly one of onSuccess or onFailure. getFichas and
 * getBoardMessages instead run blocking finds on a new thread, with one extra relation query per
 * row, and post a serializable list to a Handler made on the calling thread. The non-callback
 * getFichaById and getCategoriaById overloads block the caller and return null on a Parse error.
 */
package com.jaltazo.tucomunidad.dataprovider;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.dataprovider.mapper.ParseObjectMapper;
import com.jaltazo.tucomunidad.entities.BoardMessage;
import com.jaltazo.tucomunidad.entities.Category;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.entities.ObjectUpdate;
import com.jaltazo.tucomunidad.entities.Supplier;
import com.jaltazo.tucomunidad.entities.SupplierCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds no instance state besides string constants, so every call builds a fresh query and calls
 * may overlap freely.
 */
public class ParseDataProvider implements DataProvider{

    /**
     * Class and column names go to Parse as plain strings, so each must match the server schema
     * exactly.
     */
    private static final String CLASS_APLICACION = "Aplicacion";
    private static final String FIELD_APLICACION_ID = "aplicacion_id";
    private static final String FIELD_CONFIGURACION = "configuracion";
    private static final String FIELD_USERNAME_PUBLICO = "username_publico";


    /**
     * objectId is Parse's built-in unique id column, so a whereEqualTo on it matches at most one
     * row.
     */
    private static final String FIELD_OBJECTID = "objectId";

    // ObjFicha
    private static final String FIELD_CATEGORIA = "categoria";
    /**
     * Pointer columns passed to include, so fetched rows carry the pointed objects' data for the
     * mapper instead of bare pointers.
     */
    private static final String FIELD_TIPO_FICHA = "tipo_ficha";
    private static final String FIELD_ARCHIVO = "archivo";

    //Estado Class
    private static final String CLASS_ESTADO = "Estado";
    /**
     * getLastVersion compares this column against the literal "android".
     */
    private static final String FIELD_SO = "SO";

    //ObjCategoria
    private static final String FIELD_NOMBRE = "nombre";
    /**
     * getCategorias includes this pointer so each category arrives with its parent's data.
     */
    private static final String FIELD_PADRE= "padre";

    //Actualizacion
    private static final String FIELD_FECHA = "fecha";

    //MensajePusckerin
    private static final String FIELD_FOTO = "foto";

    /**
     * getConfiguracionInicial includes this pointer so the returned Aplicacion row carries the
     * initial configuration.
     */
    private static final String FIELD_CONFIGURACION_INICIAL= "configuracionInicial";


    @Override
    public void getConfiguracion(String appCodeID, String communityCode, final Callback<Configuration> callback) {
        ParseQuery<PObjConfiguracion> query = ParseQuery.getQuery(PObjConfiguracion.class);
        // With no appCodeID, only username_publico filters. If several rows match, which one
        // getFirst returns is not fixed, since no order is set.
        if(appCodeID != null) {
            // createWithoutData builds a pointer holding only the id, so the filter compares
            // references without fetching the Aplicacion row first.
            query.whereEqualTo(FIELD_APLICACION_ID, ParseObject.createWithoutData(CLASS_APLICACION, appCodeID));
        }
        query.whereEqualTo(FIELD_USERNAME_PUBLICO, communityCode);

        // When no row matches, Parse reports that as a ParseException, so the caller gets
        // onFailure rather than onSuccess with null.
        query.getFirstInBackground(new GetCallback<PObjConfiguracion>() {
            @Override
            public void done(PObjConfiguracion pObjConfiguracion, ParseException e) {
                if (e == null) {
                    callback.onSuccess(ParseObjectMapper.map(pObjConfiguracion));
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void getFichas(final String configuracionId, final Callback<List<Ficha>> callback) {

        // A Handler built with no Looper argument binds to the thread calling getFichas, so the
        // callback runs there and that thread must have a Looper. The worker sets arg1 to 200 or
        // 404 as plain markers; any other value reaches neither callback.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 200) {

                    // The key "list" must match the putSerializable call in the worker below.
                    List<Ficha> in = (List<Ficha>)msg.getData().getSerializable("list");
                    callback.onSuccess(in);
                } else if (msg.arg1 == 404) {
                    callback.onFailure(new Exception("getFichas Parse Error"));
                }
            }
        };

        // Every network call below blocks, which is why it runs off the calling thread; with five
        // fichas it makes six requests, one for the list and one per ficha.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // One Message serves both outcomes; only arg1 and, on success, the bundle differ.
                Message msg = new Message();

                try {
                    ParseQuery<PObjFicha> query = ParseQuery.getQuery(PObjFicha.class);
                    query.whereEqualTo(FIELD_CONFIGURACION,
                            ParseObject.createWithoutData(PObjConfiguracion.class, configuracionId));
                    query.include(FIELD_CATEGORIA);
                    query.include(FIELD_TIPO_FICHA);
                    query.include(FIELD_ARCHIVO);

                    // Runs after all three includes are set, so category, type and file data come
                    // back in this same request.
                    List<PObjFicha> fichas = query.find();
                    //image loading
                    for (PObjFicha ficha : fichas) {
                        List<ParseObject> pictures = ficha.getPicturesRelation().getQuery().find();
                        // Pictures are attached before mapping so mapFichas can read them from
                        // each ficha.
                        ficha.setImagesObjects(pictures);
                    }

                    msg.arg1 = 200;
                    Bundle bundle = new Bundle();
                    // mapFichas' result is cast to Serializable; if the cast fails, the
                    // ClassCastException is caught below like any other error.
                    bundle.putSerializable("list", (Serializable) ParseObjectMapper.mapFichas(fichas));
                    msg.setData(bundle);
                    handler.sendMessage(msg);

                } catch (Exception e) {
                    // Any exception, even from one ficha's picture query, drops the whole list,
                    // and the caller sees a generic message instead of the original exception.
                    msg.arg1 = 404;
                    handler.sendMessage(msg);
                }
            }
        });
        thread.start();



    }

    @Override
    public void getCategorias(String configuracionId, final Callback<List<Category>> callback) {
        ParseQuery<PObjCategoria> query = ParseQuery.getQuery(PObjCategoria.class);
        query.whereEqualTo(FIELD_CONFIGURACION,
                ParseObject.createWithoutData(PObjConfiguracion.class,configuracionId));
        query.include(FIELD_PADRE);

        // Only English and Italian get their own rows; every other device language, such as "fr"
        // or "pt", falls back to "es".
        if(Locale.getDefault().getLanguage().equals("en"))
            query.whereEqualTo("idioma", "en");
        else if(Locale.getDefault().getLanguage().equals("it"))
            query.whereEqualTo("idioma", "it");
        else
            query.whereEqualTo("idioma", "es");

        // A query with no matches yields an empty list rather than an exception, so the mapper
        // then receives an empty list.
        query.findInBackground(new FindCallback<PObjCategoria>() {
            @Override
            public void done(List<PObjCategoria> pObjCategorias, ParseException e) {
                if (e == null) {
                    callback.onSuccess(ParseObjectMapper.mapCategories(pObjCategorias));
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void getActualizaciones(String configuracionObjectId, Date lastUpdate, final Callback<List<ObjectUpdate>> callback) {
        ParseQuery<PObjActualizacion> query = ParseQuery.getQuery(PObjActualizacion.class);
        query.whereEqualTo(FIELD_CONFIGURACION,
                ParseObject.createWithoutData(PObjConfiguracion.class, configuracionObjectId));
        // Strictly greater-than, so an update stamped exactly at lastUpdate is skipped; results
        // come newest first.
        query.whereGreaterThan(FIELD_FECHA, lastUpdate);
        query.orderByDescending(FIELD_FECHA);

        query.findInBackground(new FindCallback<PObjActualizacion>() {
            @Override
            public void done(List<PObjActualizacion> pObjActualizacions, ParseException e) {
                if(e == null) {
                    callback.onSuccess(ParseObjectMapper.mapActualizaciones(pObjActualizacions));
                } else {
                    callback.onFailure(e);
                }
            }
        });

    }

    @Override
    public void getFichaById(String rowId, final Callback<Ficha> callback) {
        // Unlike the blocking overload, this one neither loads the pictures relation nor includes
        // categoria, so the mapper gets fewer fields than getFichas provides.
        ParseQuery<PObjFicha> query = ParseQuery.getQuery(PObjFicha.class);
        query.include(FIELD_TIPO_FICHA);
        query.include(FIELD_ARCHIVO);
        query.whereEqualTo(FIELD_OBJECTID, rowId);

        query.getFirstInBackground(new GetCallback<PObjFicha>() {
            @Override
            public void done(PObjFicha pObjFicha, ParseException e) {
                if(e == null)
                    callback.onSuccess(ParseObjectMapper.map(pObjFicha));
                else
                    callback.onFailure(e);
            }
        });

    }

    @Override
    public void getCategoriaById(String rowId, final Callback<Category> callback) {
        ParseQuery<PObjCategoria> query = ParseQuery.getQuery(PObjCategoria.class);
        query.whereEqualTo(FIELD_OBJECTID, rowId);

        query.getFirstInBackground(new GetCallback<PObjCategoria>() {
            @Override
            public void done(PObjCategoria pObjCategoria, ParseException e) {
                if (e == null)
                    callback.onSuccess(ParseObjectMapper.map(pObjCategoria));
                else
                    callback.onFailure(e);
            }
        });
    }


    /**
     * Makes two blocking requests on the calling thread, the row and then its pictures relation;
     * any ParseException, including no match, yields null.
     */
    @Override
    public Ficha getFichaById(String rowId) {
        Ficha ficha =null;
        ParseQuery<PObjFicha> query = ParseQuery.getQuery(PObjFicha.class);
        query.include(FIELD_TIPO_FICHA);
        query.include(FIELD_ARCHIVO);
        query.whereEqualTo(FIELD_OBJECTID,rowId);
        try {
            PObjFicha pObjFicha = query.getFirst();
            // getFirst throws when nothing matches, so pObjFicha is non-null whenever this line
            // runs.
            pObjFicha.setImagesObjects(pObjFicha.getPicturesRelation().getQuery().find());
            ficha = ParseObjectMapper.map(pObjFicha);
        } catch (ParseException e){
        }
        return ficha;
    }

    @Override
    public Category getCategoriaById(String rowId) {
        // Stays null when getFirst throws, so callers must check for null rather than catch an
        // exception.
        Category category = null;
        ParseQuery<PObjCategoria> query = ParseQuery.getQuery(PObjCategoria.class);
        query.whereEqualTo(FIELD_OBJECTID,rowId);

        try {
            PObjCategoria pObjCategoria = query.getFirst();
            category = ParseObjectMapper.map(pObjCategoria);
        }catch (ParseException e){
        }

        return category;
    }

    @Override
    public void getBoardMessages(String configuracionId, final Callback<List<BoardMessage>> callback) {

        // Same Handler and 200/404 message scheme as getFichas, bound to the calling thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 200) {

                    List<BoardMessage> in = (List<BoardMessage>)msg.getData().getSerializable("list");
                    callback.onSuccess(in);
                } else if (msg.arg1 == 404) {
                    callback.onFailure(new Exception("Parser Error"));
                }
            }
        };

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                Message msg = new Message();
                ParseQuery<PObjMensaje> query = ParseQuery.getQuery(PObjMensaje.class);
                query.whereEqualTo(FIELD_CONFIGURACION,
                        ParseObject.createWithoutData(PObjConfiguracion.class, configuracionId));
                // Keeps only messages whose caducidad lies after the device's current time at
                // query build, so expired ones never arrive.
                query.whereGreaterThan(PObjMensaje.FIELD_CADUCIDAD, new Date());

                // Newest first, ordered by Parse's creation timestamp.
                query.orderByDescending(PObjMensaje.FIELD_CREATED_AT);

                try {
                    List<PObjMensaje> results = query.find();
                    List<BoardMessage> boardMessageList = new ArrayList<BoardMessage>();

                    for(PObjMensaje mensaje : results){
                        BoardMessage boardMessage = new BoardMessage();
                        boardMessage.setTitle(mensaje.getTitulo());
                        // The same cuerpo text fills both subtitle and body.
                        boardMessage.setSubTitle(mensaje.getCuerpo());
                        boardMessage.setBody(mensaje.getCuerpo());

                        // One blocking relation query per message, so n messages cost n plus one
                        // requests.
                        List<ParseObject> parseFotos = mensaje.getFotosRelation().getQuery().find();

                        List<String> imagesUrl = new ArrayList<String>();


                        for(ParseObject object : parseFotos){
                            // A photo row with no foto file makes getParseFile return null; the
                            // resulting exception is caught below and fails the whole list.
                            String photoUrl = object.getParseFile(FIELD_FOTO).getUrl();
                            imagesUrl.add(photoUrl);
                        }

                        boardMessage.setImages(imagesUrl);
                        boardMessageList.add(boardMessage);
                    }

                    // The list is built in full before it is posted, so the caller receives all
                    // messages at once or none.
                    msg.arg1 = 200;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) boardMessageList);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
                catch (Exception e) {
                    msg.arg1 = 404;
                    handler.sendMessage(msg);
                }
            }
        });
        thread.start();

    }

    @Override
    public void getProveedores(String configuracionId, final Callback<List<SupplierCategory>> callback) {
        // Fetches every proveedor row sorted by nombre ascending and leaves building the
        // SupplierCategory list to the mapper.
        ParseQuery<PObjProveedor> query = ParseQuery.getQuery(PObjProveedor.class);
        query.orderByAscending(FIELD_NOMBRE);

        query.findInBackground(new FindCallback<PObjProveedor>() {
            @Override
            public void done(List<PObjProveedor> pObjProveedors, ParseException e) {
                if (e == null) {
                    callback.onSuccess(ParseObjectMapper.mapProveedores(pObjProveedors));
                } else {
                    callback.onFailure(e);
                }
            }

        });

    }

    @Override
    public void getFichaProveedores(String configuracionId, String parentCategoryId, final String city, final Callback<List<Supplier>> callback) {
        ParseQuery<PObjProveedor> query = ParseQuery.getQuery(PObjProveedor.class);
        // Two chained queries: first the proveedor whose objectId equals parentCategoryId, then
        // the ficha rows pointing to it.
        query.whereEqualTo(FIELD_OBJECTID, parentCategoryId);

        query.findInBackground(new FindCallback<PObjProveedor>() {
            @Override
            public void done(List<PObjProveedor> pObjProveedor, ParseException e) {
                if(e == null) {
                    // An unknown id yields an empty list, not an exception, so this branch is the
                    // only way a missing proveedor reaches onFailure.
                    if (pObjProveedor.size()> 0) {
                        ParseQuery<PObjFichaProveedor> query = ParseQuery.getQuery(PObjFichaProveedor.class);
                        // Uses the first match, which by the objectId filter is the only one.
                        query.whereEqualTo("proveedores", pObjProveedor.get(0));

                        // localidad must equal city exactly, so a casing or spelling difference
                        // returns an empty list through onSuccess.
                        query.whereEqualTo("localidad", city);

                        query.findInBackground(new FindCallback<PObjFichaProveedor>() {
                            @Override
                            public void done(List<PObjFichaProveedor> pObjFichaProveedor, ParseException e) {
                                if (e == null) {
                                    callback.onSuccess(ParseObjectMapper.mapFichaProveedores(pObjFichaProveedor));
                                } else {
                                    callback.onFailure(e);
                                }
                            }
                        });
                    }
                    else{
                        // The exception carries an empty message, so callers cannot tell this case
                        // apart by its text.
                        callback.onFailure(new Exception(""));
                    }
                }
                else{
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void getConfiguracionInicial(String appCodeID, final Callback<ParseObject> callback) {
        // Returns the raw Aplicacion ParseObject rather than a mapped entity, so callers read its
        // fields by name.
        ParseQuery<ParseObject> query= ParseQuery.getQuery(CLASS_APLICACION);

        query.whereEqualTo(FIELD_OBJECTID,appCodeID);
        query.include(FIELD_CONFIGURACION_INICIAL);



        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject parseObject, ParseException e) {
                if(e == null){
                    callback.onSuccess(parseObject);
                }else{
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void getLastVersion(String appCodeID, final Callback<ParseObject> callback) {
        // Selects the Estado row for this app and Android; with no order set, if several match,
        // which one comes first is not fixed.
        ParseQuery<ParseObject> query=ParseQuery.getQuery(CLASS_ESTADO);
        query.whereEqualTo("aplicacion", ParseObject.createWithoutData(CLASS_APLICACION, appCodeID));
        query.whereEqualTo(FIELD_SO,"android");
        query.getFirstInBackground(new GetCallback<ParseObject>() {
            @Override
            public void done(ParseObject parseObject, ParseException e) {
                if(e == null)
                    callback.onSuccess(parseObject);
                else
                    callback.onFailure(e);
            }
        });

    }
}
