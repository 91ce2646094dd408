package com.yandex.messaging.internal.entities;

/** The technical message a started meeting leaves in the chat. */
public class TechMeetingStartedMessage extends TechBaseMessage {
    /** What the chat list shows in front of the meeting's text (chosen here: the first commit gives no value). */
    public static final String PREFIX = "\uD83D\uDCDE";

    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitMeetingStarted(this);
    }
}
