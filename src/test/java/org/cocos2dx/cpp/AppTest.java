/*
 * Checks App's two helpers: log writes one debug line under the PastDiary tag, and toast, reached
 * through App.getInstance(), shows its text from the running application object.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void logWritesDebugLineUnderTag() {
        App.log("started");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PastDiary");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        // The message repeats the tag, then " LOG >>>> ", then the given text.
        assertEquals("PastDiary LOG >>>> started", logs.get(0).msg);
    }

    @Test
    public void toastShowsTextFromRunningApplication() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());

        App.getInstance().toast("Saved");

        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }
}
