package com.yandex.messaging.internal.entities;

/** A payload of a kind this version does not know. */
public class UnsupportedMessageData extends MessageData {
    public UnsupportedMessageData() {
        super(TYPE_UNSUPPORTED);
    }
}
