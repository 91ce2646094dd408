package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.MessageData
import unnamed.TimelineViewTypeIds

/** The timeline's row for this user's image. */
class OwnImageViewHolder(dependencies: TimelineDependencies) : PictureMessageViewHolder(true, dependencies) {

    override fun pictureFileId(data: MessageData): String? = (data as? ImageMessageData)?.fileId

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OWN_IMAGE
    }
}
