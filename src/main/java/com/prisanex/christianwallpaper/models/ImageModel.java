/*
 * Holds one wallpaper's fields. A model is built either reflectively or through the no-arg
 * constructor and the setters, as the tests do.
 */
package com.prisanex.christianwallpaper.models;

import java.io.Serializable;

/**
 * One wallpaper: from the API, or a row of the images, favorite or recent table. Serializable
 * because lists of it travel in Intents.
 */
public class ImageModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized lists in Intents readable when edits to the class
     * would change the computed value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Saved-tab items use the file's 1-based position in the folder listing as id, e.g. "2" for
     * the second file listed.
     */
    private String id;
    /**
     * A URL for server and table items; for saved-tab items, a file path.
     */
    private String image;
    private String thumb;
    private String tag;
    private String auther;
    private String sources;
    private String licence;
    /**
     * Set to the current date, this marks the images cache as fresh; recent rows hold a date and a
     * time here.
     */
    private String update_at;

    public ImageModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAuther() {
        return auther;
    }

    public void setAuther(String auther) {
        this.auther = auther;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public String getLicence() {
        return licence;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }
}
