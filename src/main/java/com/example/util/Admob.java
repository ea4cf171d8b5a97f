/*
 * Adds a standard-size banner ad to a given layout.
 */
package com.example.util;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Admob {

    /**
     * Builds the banner in code and sets its size and unit id before loadAd, because an AdView
     * refuses to load without them. It then appends the banner as the layout's last child.
     */
    public static void admobBannerCall(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Constant.banner_id);
        adView.loadAd(new AdRequest.Builder().build());
        layout.addView(adView);
    }
}
