package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/**
 * A message's payload: its kind ({@link #type}, the numbers the timeline maps to its view types),
 * its text and the parts every kind carries. It is what the messages table keeps in its data
 * column (as JSON, with the kind in the data type column).
 */
public abstract class MessageData {
    public static final int TYPE_REMOVED = -1;
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_TECH = 2;
    public static final int TYPE_STICKER = 4;
    public static final int TYPE_FILE = 6;
    public static final int TYPE_DIV = 7;
    public static final int TYPE_UNSUPPORTED = 8;
    public static final int TYPE_GALLERY = 10;
    public static final int TYPE_VOICE = 11;
    public static final int TYPE_POLL = 12;
    /** Chosen here: the first commit names no number for a moderated-out message. */
    public static final int TYPE_MODERATED_OUT = 13;

    @Json(name = "type")
    public int type;

    @Json(name = "text")
    public String text;

    @Json(name = "reactions")
    public MessageReactions reactions;

    @Json(name = "silent")
    public boolean isSilent;

    @Json(name = "hidden_by_moderation")
    public boolean hiddenByModeration;

    @Json(name = "url_preview_disabled")
    public boolean urlPreviewDisabled;

    @Json(name = "payload_id")
    public String payloadId;

    /** Why the backend holds the message back (a MessageDetentionReason); null while it is not held. */
    @Json(name = "detention_reason")
    public Integer detentionReason;

    public boolean isDetained() {
        return detentionReason != null;
    }

    protected MessageData(int type) {
        this.type = type;
    }

    /** The class a stored payload of this kind is read back as; an unknown kind is unsupported. */
    public static Class<? extends MessageData> classOf(int type) {
        switch (type) {
            case TYPE_REMOVED: return RemovedMessageData.class;
            case TYPE_TEXT: return TextMessageData.class;
            case TYPE_IMAGE: return ImageMessageData.class;
            case TYPE_TECH: return TechBaseMessage.class;
            case TYPE_STICKER: return StickerMessageData.class;
            case TYPE_FILE: return FileMessageData.class;
            case TYPE_DIV: return DivMessageData.class;
            case TYPE_GALLERY: return GalleryMessageData.class;
            case TYPE_VOICE: return VoiceMessageData.class;
            case TYPE_POLL: return PollMessageData.class;
            case TYPE_MODERATED_OUT: return ModeratedOutMessageData.class;
            default: return UnsupportedMessageData.class;
        }
    }
}
