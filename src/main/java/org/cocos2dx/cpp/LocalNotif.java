/*
 * Receives a broadcast and posts a notification whose title and text come from the
 * NOTIFICATION_TITLE and NOTIFICATION_MSG extras; tapping it brings AppActivity forward. Any
 * exception while building or posting the notification is printed rather than thrown.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.paulsons.kalutai.R;

public class LocalNotif extends BroadcastReceiver
{
    NotificationManager nm;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.i("App", "called receiver method");

            try
            {
                Intent notificationIntent = new Intent(context , AppActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses a running AppActivity at the top of
                // its task instead of stacking a new copy.
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
                String msg = null;
                String title = null;
                try
                {
                    // getStringExtra() returns null for an absent key, so a missing extra leaves
                    // the title or text unset rather than failing.
                    msg = intent.getStringExtra("NOTIFICATION_MSG");
                    title = intent.getStringExtra("NOTIFICATION_TITLE");
                }
                catch(Exception exp)
                {

                }
                Notification notification = new NotificationCompat.Builder(context)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setSmallIcon(R.mipmap.ic_launcher1)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true).build();
                NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 30 makes each new notification replace the last one, and differs
                // from GcmBroadcastReceiver's NOTIFICATION_ID of 1, so the two kinds can show at
                // once.
                notificationManager.notify(30, notification);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

    }
}
