package com.yandex.messaging.core.net.entities.proto.message;

/** A notification from the socket; NotificationQueue stamps it with the time it was queued. */
public class ServerNotification {
    private long timestampMs;

    public void setTimestampMs(long timestampMs) { this.timestampMs = timestampMs; }
}
