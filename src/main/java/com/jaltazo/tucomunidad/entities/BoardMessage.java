/*
 * Plain holder for one board message: title, subtitle, body text and a list of image URLs, each
 * set and read without checks.
 */
package com.jaltazo.tucomunidad.entities;

import java.io.Serializable;
import java.util.List;

/**
 * A message of the community board. Serializable: it travels in a Bundle and an Intent.
 */
public class BoardMessage implements Serializable {

    private String title;
    private String subTitle;
    private String body;
    /**
     * May be null; BoardMessageDetailActivity then shows no photos. For the message to serialize,
     * the list must be a Serializable implementation such as ArrayList.
     */
    private List<String> images;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
