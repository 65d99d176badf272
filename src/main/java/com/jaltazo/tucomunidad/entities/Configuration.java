/*
 * Mutable holder of the community's id, name, city, locality and category view type.
 * SynchronizerManagerImpl stores it, and its objectId scopes the category, ficha and update
 * queries.
 */
package com.jaltazo.tucomunidad.entities;

/**
 * The community the app is logged into, as read from Configuracion and kept in DBConfiguration.
 */
public class Configuration {

    /**
     * Passed to getCategorias, getFichas and getActualizaciones so each query returns only this
     * community's data.
     */
    private String objectId;
    private String city;
    private String communityName;
    private String tipoVistaCategorias;
    private String localidad;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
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
