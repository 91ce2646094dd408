/*
 * Shows this user's sticker, with isOwn set: the picture row loads the sticker's file id, and data
 * of any other kind gives null, so no picture loads.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.internal.entities.StickerMessageData
import com.yandex.messaging.internal.entities.MessageData
import unnamed.TimelineViewTypeIds

/** The timeline's row for this user's sticker. */
class OwnStickerViewHolder(dependencies: TimelineDependencies) : PictureMessageViewHolder(true, dependencies) {

    override fun pictureFileId(data: MessageData): String? = (data as? StickerMessageData)?.fileId

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OWN_STICKER
    }
}
