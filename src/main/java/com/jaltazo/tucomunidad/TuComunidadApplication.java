/*
 * Sets up the app's process-wide services once, at start. It registers each Parse object subclass,
 * then starts Parse with the application id, client key and server URL read from string resources,
 * and finally opens the local store through the DatabaseHelper singleton. SynchronizerManagerImpl
 * relies on this having run, since it calls Parse.getApplicationContext and
 * DatabaseHelper.getInstance.
 */
package com.jaltazo.tucomunidad;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseObject;
import com.jaltazo.tucomunidad.database.DatabaseHelper;
import com.jaltazo.tucomunidad.dataprovider.PObjActualizacion;
import com.jaltazo.tucomunidad.dataprovider.PObjCategoria;
import com.jaltazo.tucomunidad.dataprovider.PObjConfiguracion;
import com.jaltazo.tucomunidad.dataprovider.PObjFicha;
import com.jaltazo.tucomunidad.dataprovider.PObjFichaProveedor;
import com.jaltazo.tucomunidad.dataprovider.PObjMensaje;
import com.jaltazo.tucomunidad.dataprovider.PObjProveedor;

/**
 * Starts Parse, with the server named in the settings, and the local store.
 */
public class TuComunidadApplication extends Application {

    @Override
    public void onCreate() {
        // Application requires super.onCreate to run before any other setup here.
        super.onCreate();

        // Subclasses must be registered before Parse is initialised.
        ParseObject.registerSubclass(PObjActualizacion.class);
        ParseObject.registerSubclass(PObjCategoria.class);
        ParseObject.registerSubclass(PObjConfiguracion.class);
        ParseObject.registerSubclass(PObjFicha.class);
        ParseObject.registerSubclass(PObjFichaProveedor.class);
        ParseObject.registerSubclass(PObjMensaje.class);
        ParseObject.registerSubclass(PObjProveedor.class);
        // All three connection values come from string resources, so pointing the app at another
        // server is a resource change, not a code change.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .build());

        // The store is opened after Parse and inside Application.onCreate, so it is ready before
        // any activity can query it.
        DatabaseHelper.getInstance().initDatabase(this);
    }
}
