/*
 * Posts and cancels system notifications built from a GenericNotificationMessage.
 * issueNotification wraps the message's destination intent in a PendingIntent and sets up a
 * NotificationCompat builder on one shared channel. On Android O and later it registers that
 * channel, then posts the notification under the message's integer id. cancelNotification parses a
 * string id back to an int, so it removes a notification posted under the same number. Both
 * methods reach the system through the KeyMakersApp instance, which must therefore exist before
 * either is called.
 */
package www.keymakers.co.mansourcollege.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.app.KeyMakersApp;
import www.keymakers.co.mansourcollege.notification.GenericNotificationMessage;

public class NotificationUtils {
    /**
     * The builder and the channel created on Android O and later both use this id, so
     * notifications land in the registered channel only while the two stay equal.
     */
    private static String CHANNEL_ID = "mansour_channel_01";
    private static String CHANNEL_NAME = "mansour_services";
    private static String CHANNEL_DESCRIPTION = "mansour_services_notification";

    public static void issueNotification(GenericNotificationMessage message) {
        // This id is both the PendingIntent request code and the notify id, so a later message
        // with the same id replaces the earlier notification and its tap target.
        int notificationId = message.getIntegerNotificationId();
        Intent destinationIntent = message.getDestinationIntent();
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent with the same request code first,
        // so a tap opens this message's intent and its extras, not ones left from an earlier
        // message with that id.
        PendingIntent pendingIntent = PendingIntent.getActivities(KeyMakersApp.getInstance().
                        getApplicationContext(), notificationId,
                new Intent[]{destinationIntent}, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(KeyMakersApp.getInstance().
                getApplicationContext(), CHANNEL_ID);
        // Priority only affects Android versions before O; from O on, the channel importance set
        // below (IMPORTANCE_DEFAULT) decides how the notification is shown.
        builder.setPriority(
                NotificationCompat.PRIORITY_MAX); //to set the priority of the notification
        builder.setSmallIcon(R.drawable.app_logo);
        builder.setColor(ContextCompat.getColor(KeyMakersApp.getInstance(), R.color.colorPrimaryLight));
        builder.setTicker(message.getTitle()); // this is the ticker text, which is the small piece of text which appears in the status bar at the top of the screen and then disappears
        builder.setContentTitle(message.getTitle()); // first line (Title) of the big text
        // The big-text style shows the full content when expanded, while setContentText gives the
        // one-line collapsed view.
        builder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(message.getContent()));
        builder.setContentText(message.getContent()); // second line of the big text
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        // Yellow LED blinking 400 ms on and 400 ms off, on devices with a notification light.
        builder.setLights(Color.YELLOW, 400, 400);
        builder.setContentIntent(pendingIntent);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) KeyMakersApp.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The channel is registered on every call; registering an id that already exists does
            // not create a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(CHANNEL_DESCRIPTION);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Nothing is posted if the notification service could not be obtained.
            notificationManager.notify(notificationId, builder.build());
            KeyMakersApp.log("Issuing notification with Id: " + notificationId);
        }
        KeyMakersApp.log("Issuing notification with Id: " + notificationId);
    }

    public static void cancelNotification(String notificationId) {
        if (notificationId != null) {
            NotificationManager notificationManager = (NotificationManager) KeyMakersApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            // The string must be the decimal form of the id used when posting: "42" cancels the
            // notification posted with id 42, and a non-numeric string makes parseInt throw
            // NumberFormatException.
            notificationManager.cancel(Integer.parseInt(notificationId));
        }
    }
}
