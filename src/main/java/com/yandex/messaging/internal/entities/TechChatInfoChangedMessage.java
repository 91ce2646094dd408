package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** The technical message a changed chat name or description leaves: each is null when it did not change. */
public class TechChatInfoChangedMessage extends TechBaseMessage {
    @Json(name = "name")
    public String name;

    @Json(name = "description")
    public String description;

    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitChatInfoChanged(this);
    }
}
