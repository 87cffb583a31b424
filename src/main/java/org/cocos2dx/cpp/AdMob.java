/*
 * Places Google Mobile Ads banner, medium-rectangle and interstitial ads over the host Activity
 * through static calls that all act on one shared singleton. setup must store the Activity first;
 * each init method does nothing while it is null, and each show, hide or position method does
 * nothing until its matching init has created its view or ad. All view work is posted with
 * runOnUiThread, so callers on other threads only enqueue the work and return before it runs. The
 * interstitial reloads itself after each close, so the next show can find an ad ready.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.escape.diary.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMob {
    /**
     * Eagerly created, so getInstance never returns null and every static method reads and writes
     * the same fields.
     */
    private static AdMob instance = new AdMob();

    /**
     * Null until setup runs, which turns every init method into a no-op.
     */
    private Activity mActivity = null;

    /**
     * Full-screen overlay whose gravity moves the banner strip between top and bottom; showBanner
     * and hideBanner toggle this whole container.
     */
    private RelativeLayout mBannerContainer = null;
    /**
     * Full-screen overlay holding the rectangle ad; setRectangleBottomMargin lifts it above the
     * bottom edge.
     */
    private LinearLayout mRectangleContainer = null;
    private AdView mAdView = null;
    private AdView mAdRectangleView = null;
    private InterstitialAd mInterstitial = null;

    private AdMob() {

    }

    public static AdMob getInstance() {
        return AdMob.instance;
    }

    /**
     * Must run before any init call; views already added stay on the Activity they were added to.
     */
    public void setup(Activity activity) {
        mActivity = activity;
    }

    /**
     * Builds a three-level stack (full-screen container, full-width grey strip of ad_height, then
     * an ad_width by ad_height banner centred in it) and starts loading at once, so the banner
     * shows as soon as an ad arrives.
     */
    public static void initBanner(final String adUnitId) {
        final AdMob admob = AdMob.getInstance();



		if (admob.mActivity != null) {
            admob.mActivity.runOnUiThread(new Runnable() { 
                @Override
                public void run() {
                    // Both sizes come from dimension resources already converted to pixels, so the
                    // strip and banner match the screen density.
                    int ad_height = admob.mActivity.getResources().getDimensionPixelSize(R.dimen.ad_height);
                    int ad_width = admob.mActivity.getResources().getDimensionPixelSize(R.dimen.ad_width);

                    ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

                    // init banner container placed at the bottom
                    admob.mBannerContainer = new RelativeLayout(admob.mActivity);
                    // Bottom is the default; setBannerTop and setBannerBottom change only this
                    // gravity later.
                    admob.mBannerContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    // addContentView layers the container over the existing content instead of
                    // replacing it.
                    admob.mActivity.addContentView(admob.mBannerContainer, matchParams);

                    // prepare background
                    ViewGroup.LayoutParams bgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ad_height);
                    LinearLayout bg = new LinearLayout(admob.mActivity);
					// The strip spans the full width, filling the space beside a narrower banner,
					// and its centre gravity keeps the banner in the middle.
					bg.setBackgroundColor(Color.parseColor("#444444"));
                    bg.setGravity(Gravity.CENTER);

                    // add background to banner container
                    admob.mBannerContainer.addView(bg, bgParams);

                    // prepare banner size
                    ViewGroup.LayoutParams bannerParams = new ViewGroup.LayoutParams(ad_width, ad_height);

                    // init banner
                    admob.mAdView = new AdView(admob.mActivity);
                    admob.mAdView.setAdUnitId(adUnitId);
                    admob.mAdView.setAdSize(AdSize.BANNER);
                    admob.mAdView.setBackgroundColor(Color.BLACK);


                    // add banner to background
                    bg.addView(admob.mAdView, bannerParams);

                    // Nothing hides the banner here, so it is visible by default, unlike the
                    // rectangle.
                    admob.mAdView.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }

    /**
     * Same pattern as initBanner but with a medium rectangle and no background strip; the ad
     * starts hidden.
     */
    public static void initRectangle(final String adUnitId) {
        final AdMob admob = AdMob.getInstance();

        if (admob.mActivity != null) {
            admob.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);


                    // init Rectangle container placed at the bottom
                    admob.mRectangleContainer = new LinearLayout(admob.mActivity);
                    admob.mRectangleContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    admob.mActivity.addContentView(admob.mRectangleContainer, matchParams);

                    int ad_height = admob.mActivity.getResources().getDimensionPixelSize(R.dimen.ad_rectangle_height);
                    int ad_width = admob.mActivity.getResources().getDimensionPixelSize(R.dimen.ad_rectangle_width);

                    // prepare banner size
                    ViewGroup.LayoutParams bannerParams = new ViewGroup.LayoutParams(ad_width, ad_height);

                    // init banner
                    admob.mAdRectangleView = new AdView(admob.mActivity);
                    admob.mAdRectangleView.setAdUnitId(adUnitId);
                    admob.mAdRectangleView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    admob.mAdRectangleView.setBackgroundColor(Color.BLACK);


                    // add banner to Rectangle Container
                    admob.mRectangleContainer.addView(admob.mAdRectangleView, bannerParams);

                    admob.mAdRectangleView.loadAd(new AdRequest.Builder().build());


                    // hideRectangle posts another runnable that runs after this one, issuing a
                    // second request and making the view invisible; only the AdView is hidden, the
                    // container stays.
                    hideRectangle();
                }
            });
        }
    }

    public static void initInterstitial(final String adUnitId) {
        final AdMob admob = AdMob.getInstance();

        if (admob.mActivity != null) {
            admob.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // init interstitial
                    admob.mInterstitial = new InterstitialAd(admob.mActivity);
                    admob.mInterstitial.setAdUnitId(adUnitId);

                    // Reloading on close means each shown interstitial is replaced by a fresh
                    // request, so later showInterstitial calls can succeed.
                    admob.mInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            // prepare new interstitial
                            admob.mInterstitial.loadAd(new AdRequest.Builder().build());
                        }
                    });

                    // First request; until it finishes, showInterstitial does nothing.
                    admob.mInterstitial.loadAd(new AdRequest.Builder().build());
                }
            });
        }
	}

    public static void showBanner() {
        AdMob admob = AdMob.getInstance();

        // A non-null container implies initBanner already ran, so mActivity is set here too.
        if (admob.mBannerContainer != null) {
            admob.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    admob.mBannerContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public static void hideBanner() {
        AdMob admob = AdMob.getInstance();

        if (admob.mBannerContainer != null) {
            admob.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    admob.mBannerContainer.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public static void setBannerTop() {
        AdMob admob = AdMob.getInstance();

        if (admob.mBannerContainer != null) {
            admob.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the container's gravity changes; the strip and banner inside keep their
                    // own layout.
                    admob.mBannerContainer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                }
            });
        }
    }

    public static void setBannerBottom() {
        AdMob admob = AdMob.getInstance();

        if (admob.mBannerContainer != null) {
            admob.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    admob.mBannerContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                }
            });
        }
    }

    public static void showInterstitial() {
        AdMob admob = AdMob.getInstance();

        if (admob.mInterstitial != null) {
            admob.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread when the runnable runs; if no ad is loaded yet the
                    // call is dropped, not queued.
                    if (admob.mInterstitial.isLoaded()) {
                        admob.mInterstitial.show();
                    }
                }
            });
        }
    }

    public static void showRectangle() {
        AdMob admob = AdMob.getInstance();

        if (admob.mAdRectangleView != null) {
            admob.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Toggles only the AdView; the rectangle container itself is never hidden.
                    admob.mAdRectangleView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public static void hideRectangle() {
        AdMob admob = AdMob.getInstance();

        if (admob.mAdRectangleView != null) {
            admob.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each hide requests a new ad, so the next showRectangle can show a fresh one.
                    admob.mAdRectangleView.loadAd(new AdRequest.Builder().build());
                    admob.mAdRectangleView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }
    /**
     * Halves the given margin and scales it by screen width over a 320-wide base. Example: margin
     * 100 on a 1080-pixel-wide display gives 50 × 3.375 = 168.75, stored as 168 pixels.
     */
    public static void setRectangleBottomMargin(final float margin)
    {
        AdMob admob = AdMob.getInstance();

        if (admob.mRectangleContainer != null)
        {
            admob.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    float newMargin = margin / 2.0f;

                    // Reasserts bottom gravity so the margin is measured from the bottom edge.
                    admob.mRectangleContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) admob.mRectangleContainer.getLayoutParams();

                    WindowManager wm = (WindowManager)admob.mActivity.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    display.getMetrics(displayMetrics);

                    double scale = displayMetrics.widthPixels / 320.0;

                    // The cast to int truncates toward zero rather than rounding.
                    mlp.bottomMargin = (int)(newMargin * scale);
                    admob.mRectangleContainer.setLayoutParams(mlp);
                }
            });
        }
    }
}
