package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** A technical message the backend gives a ready text for. */
public class TechGenericMessage extends TechBaseMessage {
    @Json(name = "message_text")
    public String messageText;

    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitGeneric(this);
    }
}
