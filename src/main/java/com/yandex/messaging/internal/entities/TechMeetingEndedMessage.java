package com.yandex.messaging.internal.entities;

/** The technical message an ended meeting leaves in the chat. */
public class TechMeetingEndedMessage extends TechBaseMessage {
    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitMeetingEnded(this);
    }
}
