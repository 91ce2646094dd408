package com.yandex.messaging.internal.view.timeline

import unnamed.TimelineViewTypeIds

/** The timeline's row for this user's image. */
class OwnImageViewHolder(dependencies: TimelineDependencies) : ImageMessageViewHolder(true, dependencies) {

    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OWN_IMAGE
    }
}
