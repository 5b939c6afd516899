/*
 * Delivers messaging intents to the app's receiver as ordered broadcasts with the RECEIVE action,
 * then inspects the NotificationManager shadow and the result code the receiver leaves. The app's
 * process importance is faked through the ActivityManager shadow, cached by default, so the
 * receiver treats the app as in the background unless a test says otherwise.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages, delivered as the messaging service delivers them. */
@RunWith(RobolectricTestRunner.class)
public class GcmBroadcastReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;
    private int resultCode;

    @Before
    public void setUp() {
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        appRunsWith(RunningAppProcessInfo.IMPORTANCE_CACHED);
    }

    private void appRunsWith(int importance) {
        // Name and package list match the app, so a lookup of the running process finds this
        // entry.
        RunningAppProcessInfo process = new RunningAppProcessInfo(context.getPackageName(), 1,
                new String[] {context.getPackageName()});
        process.importance = importance;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    private void deliver(Intent intent) {
        intent.setAction("com.google.android.c2dm.intent.RECEIVE");
        // The final receiver runs after all others and reads the code they set; the initial code
        // is 0, so a resultCode of RESULT_OK (-1) can only come from the app's receiver.
        context.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                resultCode = getResultCode();
            }
        }, null, 0, null, null);
        // Ordered broadcasts are dispatched on the main looper; idling runs them before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification posted() {
        // Null when nothing was posted under the receiver's NOTIFICATION_ID.
        return shadowOf(notifications).getNotification(GcmBroadcastReceiver.NOTIFICATION_ID);
    }

    @Test
    public void sendErrorInBackgroundPostsNotificationThatOpensTheApp() {
        deliver(new Intent().putExtra("message_type", "send_error"));
        Notification n = posted();
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).startsWith("Send error: "));
        assertEquals(com.facebook.R.drawable.notification_icon_background, n.getSmallIcon().getResId());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(AppActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, resultCode);
    }

    @Test
    public void deletedMessagesInBackgroundPostsNotification() {
        deliver(new Intent().putExtra("message_type", "deleted_messages"));
        assertTrue(posted().extras.getString(Notification.EXTRA_TEXT).startsWith("Deleted messages on server: "));
    }

    @Test
    public void sendErrorInForegroundPostsNothing() {
        // Foreground importance makes the receiver skip the notification even for an error.
        appRunsWith(RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        deliver(new Intent().putExtra("message_type", "send_error"));
        assertNull(posted());
    }

    @Test
    public void plainMessagePostsNothing() {
        // Without message_type the stub reports an ordinary message, which posts nothing.
        deliver(new Intent().putExtra("gcm.notification.body", "hello"));
        assertNull(posted());
    }

    @Test
    public void malformedPayloadIsLoggedAndHandlingGoesOn() {
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The receiver prints its parse failure to System.out; the finally block restores the
        // console for later tests.
        System.setOut(new PrintStream(log, true));
        try {
            // A message that is not JSON fails to parse; the error is printed, yet the send_error
            // notification is still posted.
            deliver(new Intent().putExtra("message_type", "send_error")
                    .putExtra("gcm.notification.body", "body").putExtra("message", "not json"));
            assertTrue(log.toString().contains("excep is"));
            assertNotNull(posted());

            // Cleared so RESULT_OK left by the first delivery can't pass the next check.
            resultCode = 0;
            deliver(new Intent());
            assertEquals(Activity.RESULT_OK, resultCode);
        } finally {
            System.setOut(console);
        }
    }
}
