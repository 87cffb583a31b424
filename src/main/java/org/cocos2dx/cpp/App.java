/*
 * Application subclass that stores itself in a static field during onCreate so other code can
 * reach it, and offers helpers for tagged debug logging and short toasts.
 */
package org.cocos2dx.cpp;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

public class App extends Application {
    public static final String TAG = "PastDiary";
    public static final String NAME = TAG;

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        App.instance = this;
    }

    public static App getInstance() {
        return App.instance;
    }

    public static void log(String msg) {
        Log.d(App.TAG, String.format("%s LOG >>>> %s", App.NAME, msg));
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
