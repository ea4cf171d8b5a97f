/*
 * Holds one genre of the genre grid. GenreFragment fills its id, name and image from the gid,
 * gen_name and gen_image keys of each element.
 */
package com.example.item;

public class ItemGenre {

    private int genId;
    private String genName, genImage;

    public int getGenId() {
        return genId;
    }

    public void setGenId(int genId) {
        this.genId = genId;
    }

    public String getGenName() {
        return genName;
    }

    public void setGenName(String genName) {
        this.genName = genName;
    }

    public String getGenImage() {
        return genImage;
    }

    public void setGenImage(String genImage) {
        this.genImage = genImage;
    }
}
