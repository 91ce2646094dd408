/*
 * Shows another member's sticker: the picture row loads the sticker's file id, and data of any
 * other kind gives null, so the row loads no picture.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.MessageData
import unnamed.TimelineViewTypeIds

/** The timeline's row for another member's sticker. */
class OtherStickerViewHolder(dependencies: TimelineDependencies) : PictureMessageViewHolder(false, dependencies) {

    override fun pictureFileId(data: MessageData): String? = (data as? StickerMessageData)?.fileId

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OTHER_STICKER
    }
}
