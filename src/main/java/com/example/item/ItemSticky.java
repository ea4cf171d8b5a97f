/*
 * Holds one notice: a title and an image string that StickyFragment fills from the sticky_title
 * and sticky_image keys.
 */
package com.example.item;

public class ItemSticky {

    private String stickyTitle, stickyImage;

    public String getStickyTitle() {
        return stickyTitle;
    }

    public void setStickyTitle(String stickyTitle) {
        this.stickyTitle = stickyTitle;
    }

    public String getStickyImage() {
        return stickyImage;
    }

    public void setStickyImage(String stickyImage) {
        this.stickyImage = stickyImage;
    }
}
