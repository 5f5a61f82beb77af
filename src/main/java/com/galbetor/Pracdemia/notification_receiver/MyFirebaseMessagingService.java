/*
 * Turns each incoming Firebase data message into one inbox-style notification that lists every
 * title and body received since the pending count was last zero. onMessageReceived copies the
 * payload fields into instance fields, parses click_action, builds UserInfo and DatabaseHelper,
 * then calls sendNotification with the title and body. sendNotification reads and increments the
 * pending count kept by Recivecount, clears the two static lists when that count was zero, appends
 * the new pair and rebuilds the inbox from both lists. The notification is always posted under id
 * 11, so each message replaces the previous one, and tapping it opens Dashboard.
 */
package com.galbetor.Pracdemia.notification_receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.galbetor.Pracdemia.Dashboard;
import com.galbetor.Pracdemia.Database.DatabaseHelper;
import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.preferences.UserInfo;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
        private static final String TAG = "MyFirebaseMsgService";
        String userType,error,nick;
        /*
    * Generating random request code
    * */
        private static int getRequestCode() {
                Random rnd = new Random();
            return 100 + rnd.nextInt(900000);
        }
        /*
    * Making text to bold
    * */
    private final StyleSpan mBoldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        String strusername;
        String strusertype="";
        String stremail;
        String schoolid,Schoolname,isadmin,isparent,isteacher;
        String Schoolnamelist,schoolidlist,namelist,sectionlist,classlist,isadminlist,isparentlist,isteacherlist;
        int notificationCount, id;
        String message,title,result;
        int readflag=0;
        DatabaseHelper db;
        int noticecount,userid;
        String room;
        String type,msg,date;
        NotificationManager manager;
    /**
     * These lists are static, so the collected titles and bodies outlive a single service
     * instance. Both lists are appended and cleared together, so index i in one matches index i in
     * the other.
     */
    static ArrayList<String> notificationslist = new ArrayList<>();
    static ArrayList<String> notificationsmessagelist = new ArrayList<>();
    String studentidlist,studentid,yearidlist,yearid;
    Notification myNotication;
        private static final int NOTIFICATION_ID = 3;
    UserInfo userInfo;
    String sighn;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // Only the data map is read, and any key missing from it leaves its field null.
        Map<String, String> data = remoteMessage.getData();

        String imageUri = data.get("text");
        title = data.get("title");
        message = data.get("body");
        nick = data.get("nick");
        room = data.get("room");
        date = data.get("date");
        sighn = data.get("subtitle");
        type = data.get("type");
        // click_action is read as a decimal integer. A missing or non-numeric value leaves userid
        // 0, and the notification is still shown.
        try {
            userid=Integer.parseInt(data.get("click_action"));
        } catch (NumberFormatException e) {
            userid=0;
        }
        userInfo=new UserInfo(getApplicationContext());
        db=new DatabaseHelper(MyFirebaseMessagingService.this);

            sendNotification(title,message);
    }
    /**
     * Showing notification with text only
     */
    private void sendNotification(String title,String message) {
        manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this,Dashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every posting reuse one PendingIntent and
        // overwrite its extras, so every tap opens Dashboard with CLEAR_TOP.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_icon_pracdemia).setColor(getResources().getColor(R.color.blood_red));
                // notification_count is the value before the increment. When it is 0, both lists
                // are emptied before this message is added, starting a fresh inbox. For example,
                // with the counter at 0 the lists clear, the counter becomes 1 and the inbox shows
                // one entry.
                int   notification_count = Recivecount.getPendingNotificationsCount();
        Recivecount.setPendingNotificationsCount(Recivecount.getPendingNotificationsCount() + 1);
        if (notification_count == 0) {
            notificationslist.clear();
            notificationsmessagelist.clear();
        }
        // The later setContentTitle and setContentText calls override the first ones, so the
        // collapsed view shows the message's own title and body.
        builder.setTicker("Edumagix").setContentTitle("Edumagix Notification").setContentText("You have  new notification ")
                .setContentTitle(title).setContentText(message).setSound(soundUri) .setAutoCancel(true).setContentIntent(pIntent);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        NotificationCompat.InboxStyle stylemessage = new NotificationCompat.InboxStyle();
        // noticecount is the list size before this message is appended, plus one. With two earlier
        // entries the summary reads You have 3 Notifications.
        notificationCount = notificationslist.size();
        noticecount=notificationCount+1;
        inboxStyle.setBigContentTitle("Edumagix - Notification");
        inboxStyle.setSummaryText("You have " + noticecount + " Notifications.");
        notificationslist.add(title);
        notificationsmessagelist.add(message);
        // Each entry adds two inbox lines: the bold title followed by a colon, then the body on
        // its own line.
        for (int i = 0; i < notificationslist.size(); i++) {
            inboxStyle.addLine(makeNotificationLine(notificationslist.get(i), ":"));
            inboxStyle.addLine(notificationsmessagelist.get(i));
        }
        builder.setStyle(inboxStyle);
        myNotication = builder.getNotification();
        myNotication.flags = myNotication.flags | Notification.FLAG_SHOW_LIGHTS;
        myNotication.flags |= Notification.FLAG_AUTO_CANCEL;
        // These extras are added after the PendingIntent was built. They therefore travel only
        // with the broadcast of this same intent, not with the intent a tap delivers.
        intent .putExtra("badge_count", noticecount);
        intent .putExtra("badge_count_package_name", "com.galbetor.bscacademy");
        sendBroadcast(intent);
        manager.notify(11, myNotication);
    }
    /*
    * Creates notification line with bold text.
    * */
    private SpannableString makeNotificationLine(String heading, String body) {
        SpannableString sb;
        // A null or empty heading yields the body alone with no bold span. Otherwise heading and
        // body are joined by two spaces and only the heading's characters are bold; for example,
        // Exam and a colon give "Exam  :" with characters 0 to 3 bold.
        if (heading != null && heading.length() > 0) {
            sb = new SpannableString(String.format("%s  %s", heading, body));
            sb.setSpan(mBoldSpan, 0, heading.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sb = new SpannableString(body);
        }
        return sb;
    }
}
