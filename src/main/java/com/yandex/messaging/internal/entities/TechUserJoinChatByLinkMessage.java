package com.yandex.messaging.internal.entities;

/** The technical message a user who joined the chat by its invite link leaves. */
public class TechUserJoinChatByLinkMessage extends TechBaseMessage {
    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitUserJoinChatByLink(this);
    }
}
