package com.yandex.messaging.internal.view.timeline

import unnamed.TimelineViewTypeIds

/** The timeline's row for another member's image. */
class OtherImageViewHolder(dependencies: TimelineDependencies) : ImageMessageViewHolder(false, dependencies) {

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OTHER_IMAGE
    }
}
