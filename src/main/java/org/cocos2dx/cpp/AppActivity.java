/*
 * After the framework's own onCreate work, hands this activity to the AdMob singleton; the ad
 * views it later builds appear in this activity's content frame.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher activity; the game engine's own activity is not rebuilt here. It hands itself to AdMob
 * so that the ad calls made by the native code act on it.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdMob.getInstance().setup(this);
    }
}
