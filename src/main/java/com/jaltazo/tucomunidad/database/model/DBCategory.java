package com.jaltazo.tucomunidad.database.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of a category, keyed by objectId. The mapper converts it to and from Category.
 */
public class DBCategory extends RealmObject {

    // id de la categoria
    @PrimaryKey
    private String objectId;

    // nombre
    private String name;

    // color
    private String color;

    // id de la categoria padre
    private String parent;

    // orden
    private int order;

    /**
     * Set for top-level categories. DatabaseHelper queries this field by the name "isParent".
     */
    private boolean isParent;

    // url imagen categoria
    private String imageURL;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    /**
     * Returns 0 when no order was ever set, since that is the int default.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setIsParent(boolean isParent) {
        this.isParent = isParent;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
