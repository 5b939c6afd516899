/*
 * Handles incoming cloud messaging broadcasts. onReceive() first copies every extra into a
 * JSONObject and walks a nested payload, a "message" string holding JSON with "loc-key" and
 * "loc-args", only to print the values. A missing key throws, is caught and printed, and
 * processing goes on. It then asks the messaging library for the message type and posts a
 * notification only for the send-error and deleted-messages types, and only when
 * isAppIsInBackground() finds the app is not in the foreground.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.facebook.R;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmBroadcastReceiver extends BroadcastReceiver
{
    static final String TAG = "GCMDemo";
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    Context ctx;
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d("GCMBroadCastReceiver ", "on Receive" );
        try
        {
            JSONObject json = new JSONObject();
            // If the intent carries no extras, getExtras() returns null, and the resulting
            // NullPointerException lands in the outer catch, skipping the rest of the parsing.
            Set<String> keys = intent.getExtras().keySet();
            for (String key : keys)
            {
                try
                {
                    json.put(key, intent.getExtras().get(key));
                    System.out.println("Key "+key +" MessAge "+intent.getExtras().get(key));
                }
                catch(JSONException e)

                {
                    System.out.println("excep1 is"+e.getMessage());


                }
            }
            System.out.println("json is "+json);
            // The value is discarded; the call only checks that the key exists, since a missing
            // key throws JSONException and ends the parsing here.
            json.getString("gcm.notification.body");
            String message=json.getString("message");
            System.out.println("message is "+message);
            // The "message" extra is itself a JSON string, so it is parsed a second time to reach
            // its fields.
            JSONObject messageJson=new JSONObject(message);
            String title=messageJson.getString("loc-key");
            System.out.println("title is "+title);
            JSONObject locArgs=messageJson.getJSONObject("loc-args");
            String userId=locArgs.getString("userId");
            String userRoomId=locArgs.getString("userRoomId");
            locArgs.getString("name");
            System.out.println("userId is "+userId);
            System.out.println("userRoomId is "+userRoomId);



        }
        catch(Exception e)
        {
            System.out.println("excep is "+e.getMessage());

        }
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        // Stored for sendNotification(), which only runs after this assignment.
        ctx=context;
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.

        String messageType = gcm.getMessageType(intent);
        // Ordinary messages match neither type, so they post nothing here.
        if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType))
        {
            sendNotification("Send error: " + intent.getExtras().toString());
        }
        else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
        {
            sendNotification("Deleted messages on server: " + intent.getExtras().toString());

        }

        setResultCode(Activity.RESULT_OK);
    }
    private void sendNotification(String msg)
    {

        System.out.println("msg is "+msg);
        if(msg!=null)
        {
            // A foreground app gets no notification; the message is only printed.
            if(isAppIsInBackground(ctx))
            {
                mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
                // Tapping the notification opens AppActivity.
                PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0,new Intent(ctx, AppActivity.class), 0);
                NotificationCompat.Builder mBuilder =new NotificationCompat.Builder(ctx)
                        .setSmallIcon(R.drawable.notification_icon_background)
                        .setContentTitle("Kalutai")
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .setContentText(msg);
                mBuilder.setAutoCancel(true);
                mBuilder.setContentIntent(contentIntent);
                mBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;
                // Fixed NOTIFICATION_ID, so each new message replaces the previous notification.
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());

            }
        }
    }
    /**
     * Starts from true and flips to false only on a positive foreground match, so an empty process
     * list counts as background. Above JELLY_BEAN it looks for a foreground-importance process
     * whose package list contains this app's package; on older versions it compares the package of
     * the top activity in the most recent task.
     */
    private boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if(android.os.Build.VERSION.SDK_INT> android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses)
            {
                if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                {
                    for(String activeProcess : processInfo.pkgList)
                    {
                        if(activeProcess.equals(context.getPackageName()))
                        {
                            isInBackground = false;
                        }
                    }
                }
            }
        }
        else
        {
            // Only the single most recent task is requested, and its top activity decides the
            // result.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            ComponentName componentInfo = taskInfo.get( 0).topActivity;
            if(componentInfo.getPackageName().equals(context.getPackageName()))
            {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

}
