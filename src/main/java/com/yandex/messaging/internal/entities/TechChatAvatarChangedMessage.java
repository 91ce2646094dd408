package com.yandex.messaging.internal.entities;

/** The technical message a changed chat avatar leaves in the chat. */
public class TechChatAvatarChangedMessage extends TechBaseMessage {
    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitChatAvatarChanged(this);
    }
}
