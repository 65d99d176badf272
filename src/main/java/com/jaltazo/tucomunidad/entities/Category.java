/*
 * Serializable holder for one category. It keeps the fields copied from the backend record plus
 * lists of child categories and fichas; the mapper does not fill these lists, so they stay null
 * until their setters are called.
 */
package com.jaltazo.tucomunidad.entities;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {

    private String objectId;
    private String name;
    private String imageUrl;
    /**
     * Parent reference kept as a string and copied unchanged from the backend; the isParent flag
     * is set separately and is not derived from it.
     */
    private String parent;
    /**
     * Kept as a Number, so its concrete type is whatever the backend returned.
     */
    private Number order;
    private String color;
    private boolean isParent;

    /**
     * Null until setChildCategories or setChildFichas is called; the setters store the passed list
     * references themselves.
     */
    private List<Category> childCategories;
    private List<Ficha> childFichas;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setChildCategories(List<Category> childCategories) {
        this.childCategories = childCategories;
    }

    public void setChildFichas(List<Ficha> childFichas) {
        this.childFichas = childFichas;
    }

    public List<Category> getChildCategories() {
        return this.childCategories;
    }

    public List<Ficha> getChildFichas() {
        return this.childFichas;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setOrder(Number order) {
        this.order = order;
    }

    public void setIsParent(boolean isParent) {
        this.isParent = isParent;
    }

    public String getColor() {
        return this.color;
    }

    public String getParent() {
        return this.parent;
    }

    public Number getOrder() {
        return this.order;
    }

    public boolean getIsParent() {
        return this.isParent;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
