package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/**
 * A message to forward (or save to the saved messages): the chat it is in and its timestamp, which
 * together identify it. Outgoing messages store their forwards as these.
 */
public class ForwardMessageRef {
    @Json(name = "chat_id")
    public String chatId;

    @Json(name = "timestamp")
    public long timestamp;
}
