package com.yandex.messaging.internal.entities;

/** A message moderation took out: shown as such, in its own view. */
public class ModeratedOutMessageData extends MessageData {
    public ModeratedOutMessageData() {
        super(TYPE_MODERATED_OUT);
    }
}
