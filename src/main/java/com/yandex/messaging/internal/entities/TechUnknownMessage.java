package com.yandex.messaging.internal.entities;

/** A technical message of a kind this version does not know. */
public class TechUnknownMessage extends TechBaseMessage {
    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitUnknown(this);
    }
}
