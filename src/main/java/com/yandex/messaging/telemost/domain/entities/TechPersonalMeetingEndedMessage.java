package com.yandex.messaging.telemost.domain.entities;

import com.yandex.messaging.internal.entities.TechBaseMessage;

/**
 * The technical message an ended personal (one-to-one) meeting leaves in the chat: the meeting, why it
 * ended (read by PersonalMeetingMapper), the call type (1 is an audio call) and how long it lasted.
 * Java, as the other kinds: the stored form is read by Moshi's class adapter, which refuses Kotlin classes.
 */
public class TechPersonalMeetingEndedMessage extends TechBaseMessage {
    public String meetingId = "";

    public int reason;

    public int callType;

    public long durationSeconds;

    @Override
    public <T> T handle(MessageHandler<T> handler) {
        return handler.visitPersonalMeetingEnded(this);
    }
}
