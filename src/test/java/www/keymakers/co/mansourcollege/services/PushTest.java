/*
 * Drives FirebaseMessagingService with hand-built messaging intents and inspects what
 * NotificationManager received. An announcement, notificationType 1, must post one notification
 * whose tap opens AnnouncementsDetails for section 59. Other types, cut-off JSON, missing fields
 * and a null message must post nothing.
 */
package www.keymakers.co.mansourcollege.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import www.keymakers.co.mansourcollege.AppTestBase;
import www.keymakers.co.mansourcollege.R;
import www.keymakers.co.mansourcollege.utils.NotificationUtils;
import www.keymakers.co.mansourcollege.view.activities.AnnouncementsDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestBase {

    private static void push(String message) {
        // The JSON travels as the message extra of a MESSAGING_EVENT intent, and startCommand
        // hands that intent to the freshly created service.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", message);
        Robolectric.buildService(FirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void anAnnouncementPostsANotificationThatOpensTheAnnouncements() {
        push("{\"notificationType\":\"1\",\"title\":\"تبليغ\",\"text\":\"الدوام غدا\"}");
        NotificationManager manager = manager();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("تبليغ", notification.extras.getString(Notification.EXTRA_TITLE));

        // The content intent's saved intent is what a tap would start, and opening it must list
        // the section's two articles.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntents()[0];
        assertTrue(tap.getStringExtra(AnnouncementsDetails.SECTION_DATA).contains("\"section_id\":59"));
        AnnouncementsDetails announcements = open(AnnouncementsDetails.class, tap);
        RecyclerView list = announcements.findViewById(R.id.rv_articles);
        waitFor(() -> list.getChildCount() == 2);

        // A null id leaves the notification in place, while the id carried by the tap intent
        // removes it.
        NotificationUtils.cancelNotification(null);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        NotificationUtils.cancelNotification(tap.getStringExtra("NOTIFICATION_ID"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void beforeAndroid8TheAnnouncementIsPostedWithoutAChannel() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 25, below Android 8 where notification channels began, and restored
        // in finally so other tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            push("{\"notificationType\":\"1\",\"title\":\"تبليغ\",\"text\":\"الدوام غدا\"}");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(1, shadowOf(manager()).getAllNotifications().size());
    }

    @Test
    public void unknownTypesAndCorruptedOrEmptyMessagesAreDropped() {
        // Each of these must be dropped: an unknown type, cut-off JSON, a type with no title or
        // text, and no message at all.
        push("{\"notificationType\":\"2\",\"title\":\"t\",\"text\":\"x\"}");
        push("{\"notificationType\":\"1\"");
        push("{\"notificationType\":\"1\"}");
        push(null);
        assertEquals(0, shadowOf(manager()).getAllNotifications().size());
    }
}
