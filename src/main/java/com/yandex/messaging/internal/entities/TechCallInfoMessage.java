package com.yandex.messaging.internal.entities;

import com.yandex.messaging.core.net.entities.proto.calls.CallInfo;

/** The technical message a call leaves in the chat. */
public class TechCallInfoMessage extends TechBaseMessage {
    public CallInfo callInfo;

    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitCallInfo(this);
    }
}
