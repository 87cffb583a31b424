// Stand-in for the Mobile Ads SDK's ad view (the ad service is not rebuilt): a plain view that fetches no ad;
// with no network an ad counts as loaded as soon as it is requested, and the view shows the colour it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View here; the SDK's AdView is a ViewGroup holding the rendered ad as a child.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Stores the id unchecked; the SDK throws IllegalStateException when it is set twice.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Empty; the SDK also throws if size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
    }
}
