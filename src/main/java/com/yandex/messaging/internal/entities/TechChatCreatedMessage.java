package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** The technical message that opens a created chat: the chat's name. */
public class TechChatCreatedMessage extends TechBaseMessage {
    @Json(name = "name")
    public String name;

    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitChatCreated(this);
    }
}
