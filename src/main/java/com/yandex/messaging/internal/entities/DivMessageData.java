package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** A div card message: the card's layout as the backend sends it. */
public class DivMessageData extends MediaMessageData {
    @Json(name = "div")
    public String div;

    public DivMessageData() {
        super(TYPE_DIV);
    }

    @Override
    public <T> T accept(MessageHandler<T> handler) {
        return handler.handleDiv(this);
    }
}
