package com.yandex.messaging.core.net.entities.proto.message;

/** A custom status on the socket: an emoji and a text. */
public class CustomStatusMessage {
    private final String emoji;
    private final String text;

    public CustomStatusMessage(String emoji, String text) {
        this.emoji = emoji;
        this.text = text;
    }

    public String getEmoji() { return emoji; }

    public String getText() { return text; }

    @Override
    public String toString() {
        return "CustomStatusMessage(emoji=" + emoji + ", text=" + text + ")";
    }
}
