/*
 * Holds one category parsed from a JSON answer, with an int id and six text fields, each behind a
 * plain getter and setter. Every field is 0 or null until its setter runs.
 */
package com.example.item;

public class ItemCategory {

    private int categoryId;
    /**
     * The episode total is kept as text, exactly as it arrives in the answer, and is never parsed
     * as a number. ActivityCategoryByGenre sets only the name, status, image and total, so the id
     * and both genre fields stay unset there.
     */
    private String categoryName, animeStatus, categoryImageurl, totalVideos, genreName, genreList;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAnimeStatus() {
        return animeStatus;
    }

    public void setAnimeStatus(String animeStatus) {
        this.animeStatus = animeStatus;
    }

    public String getCategoryImageurl() {
        return categoryImageurl;
    }

    public void setCategoryImageurl(String categoryImageurl) {
        this.categoryImageurl = categoryImageurl;
    }

    public String getTotalVideos() {
        return totalVideos;
    }

    public void setTotalVideos(String totalVideos) {
        this.totalVideos = totalVideos;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public String getGenreList() {
        return genreList;
    }

    public void setGenreList(String genreList) {
        this.genreList = genreList;
    }
}
