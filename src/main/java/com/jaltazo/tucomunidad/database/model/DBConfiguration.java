package com.jaltazo.tucomunidad.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of the community configuration, keyed by objectId. The mapper converts it to and
 * from Configuration.
 */
public class DBConfiguration extends RealmObject {

    // id de la configuracion
    @PrimaryKey
    private String objectId;

    // nombre de la comunidad
    private String communityName;

    // ciudad
    private String city;

    // tipo de vista de las categorias
    private String tipoVistaCategorias;

    // localidad
    private String localidad;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTipoVistaCategorias() {
        return tipoVistaCategorias;
    }

    public void setTipoVistaCategorias(String tipoVistaCategorias) {
        this.tipoVistaCategorias = tipoVistaCategorias;
    }

    public String getLocalidad() {
        return localidad;
    }

    public void setLocalidad(String localidad) {
        this.localidad = localidad;
    }
}
