/*
 * Puts a newly used sticker first in the recent list, caps the list at 20 and removes the
 * sticker's earlier copy.
 */
package unnamed

import com.yandex.messaging.internal.storage.stickers.RecentPackData.RecentStickerData
import kotlin.math.min

fun mergeRecentStickers(
    added: RecentStickerData,
    currents: List<RecentStickerData>
): List<RecentStickerData> {
    val uniqueAddition = if (!currents.contains(added))
        1 else 0
    val size = min(
        20,
        uniqueAddition + currents.size
    )

    // Offset into currents; drops to 0 once the added sticker has been skipped
    var shift = 1
    val result = ArrayList<RecentStickerData>(size)
    for (index in 0 until size) {
        val item = if (index == 0) {
            added
        } else {
            // Meeting the earlier copy of added drops shift to 0, so later positions read currents
            // directly. For example, currents [A, B, C] with added B gives [B, A, C]. A second
            // copy would make shift negative.
            if (currents[index - shift] == added) {
                shift--
            }
            if (shift < 0) {
                throw IllegalStateException("array contains not unique elements")
            }
            currents[index - shift]
        }
        result.add(item)
    }
    return result
}
