/*
 * Sends explicit broadcasts straight to LocalNotif, idles the main looper so it handles them, and
 * reads back what it posts. Tests check the title and text taken from the extras, auto-cancel, and
 * the tap intent that opens AppActivity.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Local notifications, broadcast to LocalNotif. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotifTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Notification broadcast(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id LocalNotif posts under; getNotification gives null when nothing was posted with
        // it.
        return shadowOf(notifications).getNotification(30);
    }

    @Test
    public void titleAndTextBecomeNotificationThatOpensTheApp() {
        Notification n = broadcast(new Intent(context, LocalNotif.class)
                .putExtra("NOTIFICATION_TITLE", "Title").putExtra("NOTIFICATION_MSG", "Text"));
        assertEquals("Title", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        // Exactly these two flags: a tap brings an already running AppActivity to the top instead
        // of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());
    }

    @Test
    public void noExtrasStillPostsNotification() {
        // Missing title and message extras must not stop the post.
        assertNotNull(broadcast(new Intent(context, LocalNotif.class)));
    }
}
