package com.yandex.messaging.internal.view.timeline

import unnamed.TimelineViewTypeIds

/** The technical message of a call this user made: the call row. */
internal class OutgoingCallTechnicalMessageViewHolder(dependencies: TimelineDependencies) : TechCallInfoViewHolder(dependencies) {
    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.OUTGOING_CALL_TECHNICAL
    }
}
