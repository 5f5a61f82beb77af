/*
 * Handles broadcasts as a wakeful receiver. It copies the title, body, nick, room and date extras
 * into instance fields and logs every extra's key and value.
 */
package com.galbetor.Pracdemia.notification_receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class FirebaseDataReceiver  extends WakefulBroadcastReceiver {
    private final String TAG = "FirebaseDataReceiver";
    private int count = 0;
    int badgeCount;
    String title;
    String msg;
    int id;
    String nick ;
    String room;
    String date;
    NotificationManager manager;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "I'm in!!!");
        // badgeCount takes count's value before the increment, so the first broadcast this
        // instance handles sets it to 0 and the second sets it to 1.
        badgeCount = count++ ;
        manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        if (intent.getExtras() != null) {
            // Keys match by substring, not by equality, so one key can fill several fields. Any
            // key containing date sets date, and a key holding both room and date sets both. When
            // there are no extras, this loop is skipped entirely.
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                if(key.contains("gcm.notification.title")){
                    title = String.valueOf(value);
                    Log.e("title vcalue",title);
                }
                if(key.contains("gcm.notification.body")){
                    msg = String.valueOf(value);
                    Log.e("msg vcalue",msg);
                }
                if(key.contains("nick")){
                    nick = String.valueOf(value);
                    Log.e("nick vcalue", nick);
                }
                if(key.contains("room")){
                    room = String.valueOf(value);
                    Log.e("room vcalue",room);
                }
                if(key.contains("date")){
                    date = String.valueOf(value);
                    Log.e("room vcalue",date);
                }

                Log.e(TAG, "Key: " + key + " Value: " + value);
            }
        }}

}
