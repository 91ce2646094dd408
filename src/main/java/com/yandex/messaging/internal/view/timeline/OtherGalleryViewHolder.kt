/*
 * Shows another member's gallery as its preview picture: the picture row loads the file
 * pictureFileId names, and data of any other kind gives null, so the picture stays empty.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.MessageData
import unnamed.TimelineViewTypeIds

/** The timeline's row for another member's gallery (its preview picture). */
class OtherGalleryViewHolder(dependencies: TimelineDependencies) : PictureMessageViewHolder(false, dependencies) {

    override fun pictureFileId(data: MessageData): String? = (data as? GalleryMessageData)?.previewId

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OTHER_GALLERY
    }
}
