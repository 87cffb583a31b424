/*
 * Robolectric tests that launch AppActivity, make the static AdMob calls the native code would
 * make, and check the views that appear in the activity's content frame. Each call is followed by
 * idle(), so any work it posts to the main looper has run before the assertions read layout or
 * visibility. With the stubbed ad classes, banners and rectangles are plain coloured views, and an
 * interstitial is a dialog that counts as loaded as soon as it is requested.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.escape.diary.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fixed screen makes pixel sizes repeatable: 360dp at xxhdpi's density of 3 gives a 1080 px
 * wide content frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppActivityTest {
    private AppActivity activity;
    private ViewGroup content;

    @Before
    public void launch() {
        // AdMob is a singleton that outlives one test: each launch hands it the new activity.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The ad containers are added as children of this frame, so child counts and the last
        // child are read from it.
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * Runs every task queued on the main looper so far; without it the views an AdMob call changes
     * may not be updated yet.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the newest child, where init calls put their container; with no children it asks for
     * index -1 and gets null.
     */
    private View lastAdded() {
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Resolves a dimension resource to whole pixels at the configured density, so sizes compare
     * directly with view sizes.
     */
    private int px(int id) {
        return activity.getResources().getDimensionPixelSize(id);
    }

    @Test
    public void start() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        int before = content.getChildCount();

        AdMob.initBanner("banner-unit");
        idle();

        assertEquals(before + 1, content.getChildCount());
    }

    @Test
    public void banner() {
        AdMob.initBanner("banner-unit");
        idle();

        // Expected nesting is the container, then a full-width bar, then the AdView centred in the
        // bar.
        RelativeLayout container = (RelativeLayout) lastAdded();
        LinearLayout bar = (LinearLayout) container.getChildAt(0);
        AdView ad = (AdView) bar.getChildAt(0);
        assertEquals(Color.parseColor("#444444"), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals(content.getWidth(), bar.getWidth());
        assertEquals(px(R.dimen.ad_height), bar.getHeight());
        assertEquals(content.getHeight(), bar.getBottom());
        assertEquals(Color.BLACK, ((ColorDrawable) ad.getBackground()).getColor());
        assertEquals(px(R.dimen.ad_width), ad.getWidth());
        assertEquals(px(R.dimen.ad_height), ad.getHeight());
        // If the ad were 960 px wide, its left edge would be (1080 - 960) / 2 = 60.
        assertEquals((content.getWidth() - ad.getWidth()) / 2, ad.getLeft());

        AdMob.hideBanner();
        idle();
        // Hiding sets INVISIBLE on the outer container, not GONE, so it still takes part in
        // layout.
        assertEquals(View.INVISIBLE, container.getVisibility());
        AdMob.showBanner();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());

        AdMob.setBannerTop();
        idle();
        assertEquals(0, bar.getTop());
        AdMob.setBannerBottom();
        idle();
        assertEquals(content.getHeight(), bar.getBottom());
    }

    @Test
    public void rectangle() {
        AdMob.initRectangle("rectangle-unit");
        idle();

        LinearLayout container = (LinearLayout) lastAdded();
        AdView ad = (AdView) container.getChildAt(0);
        // Unlike the banner, a rectangle starts hidden, and its show and hide calls act on the
        // AdView itself rather than its container.
        assertEquals(View.INVISIBLE, ad.getVisibility());
        // Sizes come from the layout params, that is, the requested size rather than the measured
        // one.
        assertEquals(px(R.dimen.ad_rectangle_width), ad.getLayoutParams().width);
        assertEquals(px(R.dimen.ad_rectangle_height), ad.getLayoutParams().height);
        assertEquals(Color.BLACK, ((ColorDrawable) ad.getBackground()).getColor());

        AdMob.showRectangle();
        idle();
        assertEquals(View.VISIBLE, ad.getVisibility());
        AdMob.hideRectangle();
        idle();
        assertEquals(View.INVISIBLE, ad.getVisibility());

        AdMob.setRectangleBottomMargin(100);
        idle();
        assertEquals(168, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).bottomMargin);
    }

    @Test
    public void interstitial() {
        AdMob.initInterstitial("interstitial-unit");
        idle();

        AdMob.showInterstitial();
        idle();
        // The stubbed show() builds an AlertDialog, so the latest dialog is the interstitial.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());

        // The shown ad is used up: a second call while it is up shows nothing more.
        AdMob.showInterstitial();
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Closing it loads the next one, so the call after shows again.
        ad.dismiss();
        idle();
        assertFalse(ad.isShowing());
        AdMob.showInterstitial();
        idle();
        // The count covers every dialog shown in this test, the closed one included, hence two.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
