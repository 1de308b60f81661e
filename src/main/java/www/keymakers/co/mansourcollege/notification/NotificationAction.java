/*
 * Holds an icon resource id, a label and a PendingIntent, the values a notification action is
 * built from. It does no work of its own.
 */
package www.keymakers.co.mansourcollege.notification;

import android.app.PendingIntent;

public class NotificationAction {
    private int resourceIconId;
    private String resourceString;
    private PendingIntent actionIntent;

    /**
     * Every field can still be changed through its setter after construction, and none is checked
     * for null.
     */
    public NotificationAction(int resourceIconId, String resourceString, PendingIntent actionIntent) {
        this.resourceIconId = resourceIconId;
        this.resourceString = resourceString;
        this.actionIntent = actionIntent;

    }

    public int getResourceIconId() {
        return resourceIconId;
    }

    public void setResourceIconId(int resourceIconId) {
        this.resourceIconId = resourceIconId;
    }

    public String getResourceString() {
        return resourceString;
    }

    public void setResourceString(String resourceString) {
        this.resourceString = resourceString;
    }

    public PendingIntent getActionIntent() {
        return actionIntent;
    }

    public void setActionIntent(PendingIntent actionIntent) {
        this.actionIntent = actionIntent;
    }
}
