/*
 * Serializable supplier entry holding a name, HTML content and an image URL.
 */
package com.jaltazo.tucomunidad.entities;

import java.io.Serializable;

public class Supplier implements Serializable {
    String name;
    private String htmlContent;
    private String imageUrl;

    public String getName() {
        return  this.name;
    }

    /**
     * getNameEn and setNameEn use the same name field as getName and setName, so whichever setter
     * runs last decides both results.
     */
    public String getNameEn() {
        return this.name;
    }

    public String getHtmlContent() {
        return this.htmlContent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEn(String name) {
        this.name = name;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent=  htmlContent;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
