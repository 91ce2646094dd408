/*
 * Image message payload of kind TYPE_IMAGE, holding the file name, width, height, size and
 * animated flag under their JSON keys, and answered by a MessageHandler's image member.
 */
package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** An image message: the image's file, size and whether it is animated. */
public class ImageMessageData extends MediaMessageData {
    @Json(name = "file_name")
    public String fileName;

    @Json(name = "width")
    public int width;

    @Json(name = "height")
    public int height;

    @Json(name = "size")
    public long fileSize;

    @Json(name = "animated")
    public boolean animated;

    public ImageMessageData() {
        super(TYPE_IMAGE);
    }

    /**
     * Sets only the name: width, height and size stay 0 and animated stays false until they are
     * assigned or read from JSON.
     */
    public ImageMessageData(String fileName) {
        super(TYPE_IMAGE);
        this.fileName = fileName;
    }

    @Override
    public <T> T accept(MessageHandler<T> handler) {
        return handler.handleImage(this);
    }
}
