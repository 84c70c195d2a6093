/*
 * Holds the paging counts of the page table's single row. current_page is the last page fetched.
 * Home sends no request once it reaches total_pages in today's cache, as TabsTest stages.
 */
package com.prisanex.christianwallpaper.models;

/**
 * The paging counts kept in the page table.
 */
public class PageModel {
    private int current_page;
    private int total_pages;
    private int total_image;

    public PageModel() {
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public int getTotal_image() {
        return total_image;
    }

    public void setTotal_image(int total_image) {
        this.total_image = total_image;
    }
}
