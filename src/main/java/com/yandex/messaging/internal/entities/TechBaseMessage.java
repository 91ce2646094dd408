package com.yandex.messaging.internal.entities;

/** A technical (service) message: a chat event the backend reports, such as a call. */
public class TechBaseMessage extends MessageData {
    public TechBaseMessage() {
        super(TYPE_TECH);
    }
}
