package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage;

/** Several images in one message; previewId is the image shown for the whole gallery. */
public class GalleryMessageData extends MediaMessageData {
    @Json(name = "items")
    public PlainMessage.Item[] items;

    @Json(name = "preview_id")
    public String previewId;

    public GalleryMessageData() {
        super(TYPE_GALLERY);
    }

    @Override
    public <T> T accept(MessageHandler<T> handler) {
        return handler.handleGallery(this);
    }
}
