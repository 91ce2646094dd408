/*
 * File message payload of kind TYPE_FILE, holding the name and size under their JSON keys, and
 * answered by a MessageHandler's file member.
 */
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

    /**
     * Unlike every other media kind, a file reports itself as not media.
     */
    @Override
    public boolean isMedia() {
        return false;
    }

    @Override
    public String iconKey() {
        // Takes the text after the last dot: "report.tar.gz" gives "gz", and a null name or one
        // without a dot gives "".
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    @Override
    public <T> T accept(MessageHandler<T> handler) {
        return handler.handleFile(this);
    }
}
