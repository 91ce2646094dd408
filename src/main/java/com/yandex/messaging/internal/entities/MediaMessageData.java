package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** A message carrying a file (image, gallery, file, sticker, voice) or a div card. */
public abstract class MediaMessageData extends MessageData {
    @Json(name = "file_id")
    public String fileId;

    @Json(name = "file_source")
    public Integer fileSource;

    protected MediaMessageData(int type) {
        super(type);
    }

    public abstract <T> T accept(MessageHandler<T> handler);

    /** Media (image, gallery, sticker, voice, div) rather than a plain file. */
    public boolean isMedia() {
        return true;
    }

    /** The key FileIconProvider picks the file's icon by: its extension; none for media. */
    public String iconKey() {
        return "";
    }

    /** One answer per kind of media message. */
    public interface MessageHandler<T> {
        T handleImage(ImageMessageData imageMessageData);

        T handleGallery(GalleryMessageData galleryMessageData);

        T handleFile(FileMessageData fileMessageData);

        T handleSticker(StickerMessageData stickerMessageData);

        T handleVoice(VoiceMessageData voiceMessageData);

        T handleDiv(DivMessageData divMessageData);
    }
}
