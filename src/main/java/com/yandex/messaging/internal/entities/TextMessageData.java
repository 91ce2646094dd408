/*
 * Builds a TYPE_TEXT payload, either empty or carrying the given text.
 */
package com.yandex.messaging.internal.entities;

/** A plain text message. */
public class TextMessageData extends MessageData {
    public TextMessageData() {
        super(TYPE_TEXT);
    }

    public TextMessageData(String text) {
        super(TYPE_TEXT);
        this.text = text;
    }
}
