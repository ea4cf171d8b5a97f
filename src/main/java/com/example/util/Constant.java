/*
 * Mutable static fields that carry the tapped category or genre from one screen to the next, plus
 * the ad unit ids.
 */
package com.example.util;

public class Constant {

    public static int CATEGORY_ID;
    public static String CATEGORY_TITLE, ANIME_TITLE;

    public static int GENRE_ID;
    public static String GENRE_TITLE;

    public static String banner_id = "ca-app-pub-banner";
    public static String inter_id = "ca-app-pub-interstitial";
}
