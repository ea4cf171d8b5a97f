package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: the size of a banner.
 */
public class AdSize {

    /**
     * Carries no width or height, unlike the real BANNER size of 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}
