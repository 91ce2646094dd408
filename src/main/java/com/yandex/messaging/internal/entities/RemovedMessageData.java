package com.yandex.messaging.internal.entities;

/** The payload left where a message was deleted. */
public class RemovedMessageData extends MessageData {
    public RemovedMessageData() {
        super(TYPE_REMOVED);
    }
}
