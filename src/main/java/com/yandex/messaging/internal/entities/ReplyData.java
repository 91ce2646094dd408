package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** The message a message replies to: its timestamp, and whether it is a poll. */
public class ReplyData {
    @Json(name = "timestamp")
    public long timestamp;

    @Json(name = "is_poll")
    public boolean isPoll;
}
