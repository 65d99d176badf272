/*
 * Turns an incoming push into a local notification that opens the board message detail screen.
 * onPushReceive reads the push's JSON payload and takes its alert text as the body of a
 * BoardMessage titled with the app name. It then posts a notification whose tap launches
 * BoardMessageDetailActivity with that message. onReceive wraps the base class dispatch so that a
 * NullPointerException from it is logged rather than thrown.
 */
package com.jaltazo.tucomunidad.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.parse.ParsePushBroadcastReceiver;
import com.jaltazo.tucomunidad.R;
import com.jaltazo.tucomunidad.entities.BoardMessage;
import com.jaltazo.tucomunidad.module_board_messages.BoardMessageDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Receiver extends ParsePushBroadcastReceiver {

    private final String TAG = Receiver.class.getSimpleName();

    public static final String KEY_PUSH_DATA = "com.parse.Data";

    /**
     * Rebuilt on every push in onPushReceive; it is kept as a field but only used within that
     * call.
     */
    private BoardMessage boardMessage;

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        String title = context.getString(R.string.app_name);
        String alert = "";

        boardMessage = new BoardMessage();
        boardMessage.setTitle(title);
        boardMessage.setSubTitle(title);
        boardMessage.setBody(alert);

        String pushDataStr = intent.getStringExtra(KEY_PUSH_DATA);

        // With no payload nothing is posted; the case is only logged.
        if (pushDataStr == null) {
            Log.d(TAG, "Can not get push data from intent.");
        } else {

            try {
                JSONObject pushData = new JSONObject(pushDataStr);
                // If the JSON is malformed or has no alert key, the exception is logged and body
                // and text stay the empty string, yet the notification is still posted.
                alert = pushData.getString("alert");
                boardMessage.setBody(alert);
            } catch (JSONException e) {
                Log.e(TAG, "Unexpected JSONException when receiving push data: ", e);
            }

            //Construir Notificación
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(alert);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_SOUND);

            Intent notificationIntent = BoardMessageDetailActivity.getCallingIntent(context, boardMessage);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so its extras are
            // replaced by the latest message.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);

            // With the fixed id 1, each new push replaces the previous notification instead of
            // adding another.
            notificationManager.notify(1, builder.build());
        }
    }

    @Override
    protected void onPushDismiss(Context context, Intent intent) {
        super.onPushDismiss(context, intent);
    }

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        super.onPushOpen(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "onReceive: " + intent);

        try {
            super.onReceive(context, intent);
        } catch (NullPointerException e) {
            Log.d(TAG, "onReceive: " + e.getMessage());
        }
    }
}
