package com.yandex.messaging.internal.entities;

import android.content.res.Resources;
import com.squareup.moshi.Json;
import unnamed.ChatCursor;

/** The message a message replies to: its timestamp, and whether it is a poll. */
public class ReplyData {
    @Json(name = "timestamp")
    public long timestamp;

    @Json(name = "is_poll")
    public boolean isPoll;

    /** The reply to the message at the cursor's row, stored at [timestamp]. */
    public static ReplyData fromCursor(Resources resources, ChatCursor cursor, long timestamp) {
        ReplyData reply = new ReplyData();
        reply.timestamp = timestamp;
        reply.isPoll = cursor.getMessageData() instanceof PollMessageData;
        return reply;
    }
}
