package com.galbetor.Pracdemia.notification_receiver;

/**
 * Counts the push messages received while the app process lives. MyFirebaseMessagingService adds
 * one per message, and Dashboard shows the count on the bell when it is created.
 */
public class Recivecount {
    private static int pendingNotificationsCount = 0;

    public static int getPendingNotificationsCount() {
        return pendingNotificationsCount;
    }

    public static void setPendingNotificationsCount(int pendingNotifications) {
        pendingNotificationsCount = pendingNotifications;
    }
}
