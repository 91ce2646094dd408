/*
 * Models the local "recent" sticker pack: fixed cover, ids and title, plus a replaceable list of
 * stickers, each remembering the pack it came from and a timestamp.
 */
package com.yandex.messaging.internal.storage.stickers

import android.content.Context
import com.yango.driver.beta.R

data class RecentPackData(
    val coverResId: Int,
    val coverId: String,
    val packId: String,
    val title: String,
    var stickers: List<RecentStickerData>
) {

    /**
     * Builds the recent pack from fixed values, a localized title and no stickers; the storage
     * finds this pack's records by its packId.
     */
    constructor(context: Context) : this(
        R.drawable.msg_ic_star_20,
        "local/recent",
        "recent",
        context.getString(R.string.stickers_pack_recent_title),
        emptyList()
    )

    class RecentStickerData(val stickerId: String, val originalPackId: String, val text: String?) {
        // Left out of equals and hashCode, so two entries with the same sticker, source pack and
        // text are equal whatever their timestamps.
        var timestamp: Long = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecentStickerData) return false

            if (stickerId != other.stickerId) return false
            if (originalPackId != other.originalPackId) return false
            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same three fields that equals compares, using multiplier 31; a null
            // text adds 0.
            var result = stickerId.hashCode()
            result = 31 * result + originalPackId.hashCode()
            result = 31 * result + (text?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RecentStickerData(stickerId=$stickerId, originalPackId=$originalPackId, text=$text)"
        }
    }
}
