/*
 * Shows this user's gallery as its preview picture, with isOwn set: the picture row loads the
 * preview's file, and data that isn't gallery data leaves the picture empty.
 */
package com.yandex.messaging.internal.view.timeline

import com.yandex.messaging.internal.entities.GalleryMessageData
import com.yandex.messaging.internal.entities.MessageData
import unnamed.TimelineViewTypeIds

/** The timeline's row for this user's gallery (its preview picture). */
class OwnGalleryViewHolder(dependencies: TimelineDependencies) : PictureMessageViewHolder(true, dependencies) {

    override fun pictureFileId(data: MessageData): String? = (data as? GalleryMessageData)?.previewId

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OWN_GALLERY
    }
}
