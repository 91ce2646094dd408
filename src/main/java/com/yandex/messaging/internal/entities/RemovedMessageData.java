package com.yandex.messaging.internal.entities;

/** The payload left where a message was deleted. */
public class RemovedMessageData extends MessageData {
    /** How many deleted messages this payload stands for (one unless they are grouped). */
    public int removedGroupSize = 1;

    public RemovedMessageData() {
        super(TYPE_REMOVED);
    }
}
