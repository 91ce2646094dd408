package com.yandex.messaging.internal.view.timeline

import unnamed.TimelineViewTypeIds

/** The technical message of a call another member made: the call row. */
internal class IncomingCallTechnicalMessageViewHolder(dependencies: TimelineDependencies) : TechCallInfoViewHolder(dependencies) {
    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.INCOMING_CALL_TECHNICAL
    }
}
