/*
 * Holds the title, link, description and image URL read for one feed item, through plain getters
 * and setters. Any of them stays null when the item did not supply it.
 */
package com.jaltazo.tucomunidad.rssparser;

/**
 * One article of an RSS 2.0 feed.
 */
public class RssItem {

    private String title;
    private String link;
    private String description;
    /**
     * Set from the first enclosure or media element that carries a url attribute; null when there
     * is none.
     */
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
