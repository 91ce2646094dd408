package com.yandex.messaging.internal.entities;

import com.yandex.messaging.core.net.entities.proto.calls.CallInfo;

/** The technical message a call leaves in the chat. */
public class TechCallInfoMessage extends TechBaseMessage {
    public CallInfo callInfo;
}
