package com.jaltazo.tucomunidad.dataprovider;

import com.parse.ParseObject;
import com.jaltazo.tucomunidad.common.Callback;
import com.jaltazo.tucomunidad.entities.BoardMessage;
import com.jaltazo.tucomunidad.entities.Category;
import com.jaltazo.tucomunidad.entities.Configuration;
import com.jaltazo.tucomunidad.entities.Ficha;
import com.jaltazo.tucomunidad.entities.ObjectUpdate;
import com.jaltazo.tucomunidad.entities.Supplier;
import com.jaltazo.tucomunidad.entities.SupplierCategory;

import java.util.Date;
import java.util.List;

/**
 * Interfaz que define la fachada para las operaciones sobre el modelo
 * Objetivo: encapsular las operaciones que se ejecuten sobre el dispositivo y el API
 */
public interface DataProvider {

    //******* FICHAS *********************
    void getFichas(String codigoConfig, Callback<List<Ficha>> callback);

    /**
     * PObjFichaProveedor stores localidad and proveedor_id as JSON arrays.
     */
    void getFichaProveedores(String codigoConfig, String proveedorId, String localidad, Callback<List<Supplier>> callback);

    /**
     * Returns the ficha directly. The overload below gives the same lookup through a Callback.
     */
    Ficha getFichaById(String fichaId);

    void getFichaById(String fichaId, Callback<Ficha> callback);

    //******* PROVEEDORES *********************
    void getProveedores(String codigoConfig, Callback<List<SupplierCategory>> callback);

    //******* CATEGORIAS *********************
    void getCategorias(String codigoConfig, Callback<List<Category>> callback);

    /**
     * Same pair as for fichas: a direct return and a Callback overload.
     */
    Category getCategoriaById(String categoriaId);

    void getCategoriaById(String categoriaId, Callback<Category> callback);

    //******* CONFIGURACION *********************
    void getConfiguracionInicial(String appCodeID, Callback<ParseObject> callback);

    /**
     * Both the application id and the community code are passed in. The result is a Configuration
     * entity, unlike getConfiguracionInicial, which hands back the raw ParseObject.
     */
    void getConfiguracion(String appCodeID, String communityCode, Callback<Configuration> callback);

    //******* MENSAJES *********************
    void getBoardMessages(String codigoConfig, Callback<List<BoardMessage>> callback);

    //******* ACTUALIZACIONES ********************
    void getLastVersion(String appCodeID, Callback<ParseObject> callback);
    /**
     * Unlike getLastVersion, which yields a raw ParseObject, this hands back ObjectUpdate
     * entities.
     */
    void getActualizaciones(String codigoConfig, Date ultimaFecha, Callback<List<ObjectUpdate>> callback);
    
}
