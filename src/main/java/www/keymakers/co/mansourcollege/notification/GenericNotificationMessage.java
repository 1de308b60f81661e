/*
 * Base for a notification's data. A subclass fills the protected title, content and
 * destinationIntent by implementing the three abstract setters and calling them itself, because
 * this constructor calls none of them. The id is made here, so it already exists when a subclass
 * builds its intent.
 */
package www.keymakers.co.mansourcollege.notification;

import android.content.Intent;

public abstract class GenericNotificationMessage {
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    protected String title;
    protected String content;
    protected Intent destinationIntent;
    private String notificationId;

    public GenericNotificationMessage() {

        //Generate id
        setNotificationId(String.valueOf(System.currentTimeMillis() / 1000L));
        // The stored id is a whole number from 0 to 999 in text form, which
        // getIntegerNotificationId can parse unless setNotificationId later stores something else.
        setNotificationId(String.valueOf((int) (Math.random() * 1000)));
    }

    public abstract void setTitle();

    public abstract void setContent();

    public abstract void setDestinationIntent();

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public Intent getDestinationIntent() {
        return destinationIntent;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public int getIntegerNotificationId() {
        return Integer.parseInt(notificationId);
    }

    public void setNotificationId(String id) {
        notificationId = id;
    }
}
