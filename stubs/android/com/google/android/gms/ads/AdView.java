package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a banner slot that no
 * ad ever fills, so it stays empty.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing, while the real loadAd throws when size or unit ID is unset.
     */
    public void loadAd(AdRequest request) {
    }
}
