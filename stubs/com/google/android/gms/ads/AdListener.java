// Stand-in for the Mobile Ads SDK's ad listener (the ad service is not rebuilt): only the member AdMob overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
