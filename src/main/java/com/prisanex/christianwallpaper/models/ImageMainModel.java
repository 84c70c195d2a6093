/*
 * Carries one page of the image answer: a status flag, that page's images and the counts that say
 * where paging stands. Getters only, so the fields are filled reflectively.
 */
package com.prisanex.christianwallpaper.models;

import java.util.List;

/**
 * One page of the image API answer, with the paging counts.
 */
public class ImageMainModel {
    private boolean status;
    private List<ImageModel> data;
    private int current_page;
    private int total_pages;
    private int total_image;

    public boolean isStatus() {
        return status;
    }

    public List<ImageModel> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public int getTotal_image() {
        return total_image;
    }
}
