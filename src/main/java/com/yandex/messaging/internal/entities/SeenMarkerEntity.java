package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** The user's seen marker of a chat as SeenMarkerSender keeps it until the server takes it. */
public class SeenMarkerEntity {
    @Json(name = "chat_id")
    public String chatId;

    @Json(name = "timestamp")
    public long timestamp;

    @Json(name = "seq_no")
    public long seqNo;

    @Json(name = "version")
    public long version;

    public SeenMarkerEntity(String chatId, long timestamp, long seqNo, long version) {
        this.chatId = chatId;
        this.timestamp = timestamp;
        this.seqNo = seqNo;
        this.version = version;
    }
}
