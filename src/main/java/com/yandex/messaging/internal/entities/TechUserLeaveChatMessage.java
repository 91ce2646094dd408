package com.yandex.messaging.internal.entities;

/** The technical message a user who left the chat leaves. */
public class TechUserLeaveChatMessage extends TechBaseMessage {
    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitUserLeaveChat(this);
    }
}
