/*
 * Stand-in for the push notification SDK's opened-notification result (see bn).
 */
package com.onesignal;

public final class av
{
    /**
     * The opened notification.
     */
    public static final class Notification
    {
        /** Whether the app was in focus when the notification was opened. */
        public boolean a;
        public Payload d;
    }

    public static final class Payload
    {
        /** The data the notification carries: a link, or the app's own activity link. */
        public String k;
    }

    public Notification a;
}
