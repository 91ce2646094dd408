package com.yandex.messaging.internal.entities;

/** The technical message a user who joined the chat leaves. */
public class TechUserJoinChatMessage extends TechBaseMessage {
    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitUserJoinChat(this);
    }
}
