package com.yandex.messaging.internal.storage.stickers

import android.content.Context
import android.database.Cursor
import java.io.Closeable

/**
 * The stored sticker packs and stickers as the sticker panel reads them (StickerPackStorage's
 * cursors); closing the state closes both cursors.
 */
class StickersState(
    val packsCursor: Cursor,
    val stickersCursor: Cursor,
    val context: Context,
) : Closeable {

    override fun close() {
        packsCursor.close()
        stickersCursor.close()
    }
}
