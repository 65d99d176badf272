/*
 * Realm model for a stored ficha, keyed by objectId, holding its text, title, type code,
 * coordinates, category id and an ordered list of image URLs. The type constants decide what the
 * free-form otros column means, as DBObjectMapper reads it. Image URLs are kept as DBStringProxy
 * wrapper objects, and the nested DBFichaUtils converts them to and from plain string lists.
 */
package com.jaltazo.tucomunidad.database.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class DBFicha extends RealmObject {

    @Ignore
    public static final int TYPE_GALERIA = 400;
    @Ignore
    public static final int TYPE_TEXTO_GALERIA = 300;
    @Ignore
    public static final int TYPE_FINAL_1 = 100;
    @Ignore
    public static final int TYPE_FINAL_2 = 200;
    @Ignore
    public static final int TYPE_WEB = 700;
    @Ignore
    public static final int TYPE_RSS = 800;
    @Ignore
    public static final int TYPE_INCIDENCIA = 600;
    @Ignore
    public static final int TYPE_PDF = 500;
    @Ignore
    public static final int TYPE_MAP = 900;

    /**
     * Must stay equal to the name of the objectId field, since Realm queries address fields by
     * their Java field name.
     */
    @Ignore
    public static final String FIELD_ID = "objectId";

    // id de la ficha
    @PrimaryKey
    private String objectId;

    // url imagen principal ficha
    private String imageURL;

    // coordenadas
    private double lat;
    /**
     * Primitive doubles default to 0, so a ficha saved without coordinates reads back as 0,0.
     */
    private double lon;

    // otros
    private String otros;

    // texto ficha
    private String texto;

    // titulo ficha
    private String titulo;

    // tipo de ficha
    private int tipoFicha;

    // url archivo ficha
    private String archivoUrl;

    // id de la categoria
    private String categoria;

    // Urls de las imagenes a mostrar
    private RealmList<DBStringProxy> images;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getOtros() {
        return otros;
    }

    public void setOtros(String otros) {
        this.otros = otros;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public int getTipoFicha() {
        return tipoFicha;
    }

    public void setTipoFicha(int tipoFicha) {
        this.tipoFicha = tipoFicha;
    }

    public String getArchivoUrl() {
        return archivoUrl;
    }

    public void setArchivoUrl(String archivoUrl) {
        this.archivoUrl = archivoUrl;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public RealmList<DBStringProxy> getImages() {
        return images;
    }

    public void setImages(RealmList<DBStringProxy> images) {
        this.images = images;
    }

    /**
     * Converts between the persisted DBStringProxy list and plain string lists, keeping order and
     * duplicates.
     */
    public static class DBFichaUtils {

        /**
         * A null imagesUrl leaves the ficha's current images untouched; otherwise the list is
         * replaced as a whole, one new DBStringProxy per URL, and an empty input stores an empty
         * list.
         */
        public static void setImagesUrl(DBFicha dbFicha, List<String> imagesUrl) {

            if (imagesUrl != null) {

                // A RealmList made with its constructor is unmanaged, so it can be built without
                // an open Realm transaction.
                RealmList<DBStringProxy> imagesDbStringProxyList = new RealmList<>();

                for (String url : imagesUrl) {

                    DBStringProxy stringProxy = new DBStringProxy();
                    stringProxy.setString(url);

                    imagesDbStringProxyList.add(stringProxy);

                }

                dbFicha.setImages(imagesDbStringProxyList);
            }

        }

        /**
         * Returns null, not an empty list, when no image list is stored, so callers can tell an
         * unset list from an empty one; map(DBFicha) checks getImages for null before calling
         * this.
         */
        public static List<String> getImagesUrl(DBFicha dbFicha) {

            List<String> imagesUrl;

            if (dbFicha.getImages() == null) {

                imagesUrl = null;

            } else {

                imagesUrl = new ArrayList<>();

                for (DBStringProxy stringProxy : dbFicha.getImages()) {
                    String url = stringProxy.getString();

                    imagesUrl.add(url);
                }

            }

            return imagesUrl;

        }
    }

}
