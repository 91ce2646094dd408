package com.yandex.messaging.internal.entities;

/**
 * A payload with nothing in it: an outgoing message carrying it takes a timestamp but is neither
 * stored nor shown (ChatOutgoingMessageHandler.send). No stored kind reads back as it.
 */
public class EmptyMessageData extends MessageData {
    public EmptyMessageData() {
        super(TYPE_UNSUPPORTED);
    }
}
