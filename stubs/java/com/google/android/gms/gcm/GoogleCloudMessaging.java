package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the cloud messaging client: it reads a received message's type. */
public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";

    public static GoogleCloudMessaging getInstance(Context context) {
        // Unlike the real client, a new instance each call, not one shared.
        return new GoogleCloudMessaging();
    }

    /** The intent's message_type extra, or MESSAGE_TYPE_MESSAGE where there is none. */
    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }
}
