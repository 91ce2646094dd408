package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** A voice message: its length, waveform and the recognized text, once recognized. */
public class VoiceMessageData extends MediaMessageData {
    @Json(name = "duration")
    public long duration;

    @Json(name = "waveform")
    public String waveform;

    @Json(name = "was_recognized")
    public boolean wasRecognized;

    @Json(name = "recognized_text")
    public String recognizedText;

    public VoiceMessageData() {
        super(TYPE_VOICE);
    }

    @Override
    public <T> T accept(MessageHandler<T> handler) {
        return handler.handleVoice(this);
    }
}
