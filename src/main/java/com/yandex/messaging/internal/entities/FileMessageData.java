package com.yandex.messaging.internal.entities;

import com.squareup.moshi.Json;

/** A file message: the file's name and size. */
public class FileMessageData extends MediaMessageData {
    @Json(name = "file_name")
    public String fileName;

    @Json(name = "size")
    public long fileSize;

    public FileMessageData() {
        super(TYPE_FILE);
    }

    public FileMessageData(String fileName, long fileSize) {
        super(TYPE_FILE);
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    @Override
    public <T> T accept(MessageHandler<T> handler) {
        return handler.handleFile(this);
    }
}
