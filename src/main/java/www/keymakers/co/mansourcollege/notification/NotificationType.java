/*
 * Names the kinds of incoming notification and converts between each kind and the number that
 * identifies it in a message.
 */
package www.keymakers.co.mansourcollege.notification;

public enum NotificationType {
    ANNOUNCEMENT(1);
    public static final String TYPE = "notificationType";
    private int value;

    /**
     * Only "1" gives ANNOUNCEMENT, the same text getStringValue returns for it; any other text
     * throws IllegalArgumentException.
     */
    public static NotificationType fromString(String value) {
        switch (value) {
            case "1":
                return ANNOUNCEMENT;
            default:
                throw new IllegalArgumentException("Unknown type!");
        }
    }

    NotificationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getStringValue() {
        return String.valueOf(value);
    }
}
