/*
 * Sticker payload of kind TYPE_STICKER, holding the sticker's id and its set's id, and answered by
 * a MessageHandler's sticker member.
 */
package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** A sticker: its id and the id of its pack (set). */
public class StickerMessageData extends MediaMessageData {
    @Json(name = "id")
    public String id;

    @Json(name = "set_id")
    public String setId;

    public StickerMessageData() {
        super(TYPE_STICKER);
    }

    /**
     * Sets both ids; the inherited fileId and fileSource stay null.
     */
    public StickerMessageData(String id, String setId) {
        super(TYPE_STICKER);
        this.id = id;
        this.setId = setId;
    }

    @Override
    public <T> T accept(MessageHandler<T> handler) {
        return handler.handleSticker(this);
    }
}
