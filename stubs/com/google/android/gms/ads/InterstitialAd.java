// Stand-in for the Mobile Ads SDK's interstitial ad (the ad service is not rebuilt): with no network an ad counts as
// loaded at once; show() uses it up and shows a plain placeholder dialog whose dismissal tells the listener it closed.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Marks the ad loaded at once and ignores the request; the SDK loads over the network and
     * reports onAdLoaded later.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the placeholder even when no ad is loaded, while the SDK's show() does nothing then;
     * the SDK shows a full-screen ad activity, not a dialog.
     */
    public void show() {
        loaded = false;
        new AlertDialog.Builder(context)
                .setMessage("Interstitial ad")
                .setPositiveButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // No null check, so dismissal throws if no listener was set; the SDK needs
                        // none and also reports opening.
                        adListener.onAdClosed();
                    }
                })
                .show();
    }
}
