/*
 * Serializable model of one content entry whose type code decides which optional fields matter and
 * which icon represents it. The mapper sets the type together with that type's extra field, such
 * as pdfUrl for PDF or webUrl for web. getLocalImageRes then turns the type into a drawable
 * resource id.
 */
package com.jaltazo.tucomunidad.entities;

import com.jaltazo.tucomunidad.R;

import java.io.Serializable;
import java.util.List;

public class Ficha implements Serializable {

    /**
     * Entity-side type codes spaced by 100; they differ from the backend's codes 1 to 8, which the
     * mapper translates. TYPE_FINAL_1 is not produced by ParseObjectMapper.
     */
    public static final int TYPE_FINAL_1 = 100;
    public static final int TYPE_FINAL_2 = 200;
    public static final int TYPE_TEXTO_GALERIA = 300;
    public static final int TYPE_GALERIA = 400;
    public static final int TYPE_PDF = 500;
    public static final int TYPE_INCIDENCIA = 600;
    public static final int TYPE_WEB = 700;
    public static final int TYPE_RSS = 800;
    public static final int TYPE_MAP = 900;


    private String id;
    private String title;
    private String subtitle;
    private String htmlContent;
    /**
     * Image URLs; null when the backend entry has no image objects.
     */
    private List<String> images;
    private String pdfUrl;
    private String rssFeedUrl;
    private String webUrl;
    private MapPoint mapPoint;
    /**
     * Category reference stored as a string, as returned by the backend.
     */
    private String categoryPointer;
    private String incidenciaMailAddress;

    /**
     * Defaults to 0, which matches none of the TYPE constants.
     */
    private int type;

    public int getType() {
        return type;
    }

    public String getHTMLContent() {
        return this.htmlContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setMapPoint(MapPoint mapPoint) {
        this.mapPoint = mapPoint;
    }

    public MapPoint getMapPoint() {
        return mapPoint;
    }

    public List<String> getImages() {
        return images;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getRssFeedUrl() {
        return rssFeedUrl;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setRssFeedUrl(String rssFeedUrl) {
        this.rssFeedUrl = rssFeedUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryPointer() {
        return categoryPointer;
    }

    public void setCategoryPointer(String categoryPointer) {
        this.categoryPointer = categoryPointer;
    }

    public String getId() {
        return id;
    }

    /**
     * Switches over the type constants to pick the drawable resource id. A type outside them, e.g.
     * the default 0, matches no case and returns 0, which Android treats as no resource. A new
     * type constant needs its own case here too, or its icon id stays 0.
     */
    public int getLocalImageRes() {
        int imageResId = 0;
        switch ( getType() ){
            case TYPE_FINAL_1:
                imageResId = R.drawable.ic_ficha_final1;
                break;
            case TYPE_FINAL_2:
                imageResId = R.drawable.ic_ficha_final2;
                break;
            case TYPE_TEXTO_GALERIA:
                imageResId = R.drawable.ic_ficha_texto_galeria;
                break;
            case TYPE_GALERIA:
                imageResId = R.drawable.ic_ficha_gallery;
                break;
            case TYPE_PDF:
                imageResId = R.drawable.ic_ficha_pdf;
                break;
            case TYPE_INCIDENCIA:
                imageResId = R.drawable.ic_ficha_incidencia;
                break;
            case TYPE_WEB:
                imageResId = R.drawable.ic_ficha_web;
                break;
            case TYPE_RSS:
                imageResId = R.drawable.ic_ficha_rss;
                break;
            case TYPE_MAP:
                imageResId = R.drawable.ic_ficha_location;
                break;
        }
        return imageResId;
    }

    /**
     * Filled by the mapper only for incident entries (remote code 7); otherwise null.
     */
    public void setIncidenciaMailAddress(String incidenciaMailAddress){
        this.incidenciaMailAddress = incidenciaMailAddress;
    }

    public String getIncidenciaMailAddress(){
        return this.incidenciaMailAddress;
    }
}
