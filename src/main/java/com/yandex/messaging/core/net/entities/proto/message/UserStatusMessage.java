package com.yandex.messaging.core.net.entities.proto.message;

/**
 * A user's status as the socket carries it (set by the client, mirrored and pushed by the server):
 * availability (StatusAvailability's value), notification mode (1: notifications muted), duration
 * in seconds (0: until changed) and an optional custom status.
 */
public class UserStatusMessage {
    private final int availability;
    private final int notificationMode;
    private final int duration;
    private final CustomStatusMessage customStatus;

    public UserStatusMessage(int availability, int notificationMode, int duration, CustomStatusMessage customStatus) {
        this.availability = availability;
        this.notificationMode = notificationMode;
        this.duration = duration;
        this.customStatus = customStatus;
    }

    public int getAvailability() { return availability; }

    public int getNotificationMode() { return notificationMode; }

    public int getDuration() { return duration; }

    public CustomStatusMessage getCustomStatus() { return customStatus; }

    @Override
    public String toString() {
        return "UserStatusMessage(availability=" + availability + ", notificationMode=" + notificationMode
                + ", duration=" + duration + ", customStatus=" + customStatus + ")";
    }
}
