package com.yandex.messaging.internal.view.timeline

import unnamed.ChatCursor

/**
 * What a row's spacing follows from its neighbour: the neighbouring row's author and its time, as
 * the adapters hand them to a holder (its top offset from the row before, none for the first row
 * and a thread header).
 */
class TimelineOffsets(val authorId: String?, val timeMillis: Long?) {
    companion object {
        private val EMPTY = TimelineOffsets(null, null)

        /** No neighbouring row. */
        fun empty(): TimelineOffsets = EMPTY
    }
}

/** The cursor's current row as the neighbour of the row it is read for. */
fun ChatCursor.timelineOffset(): TimelineOffsets = TimelineOffsets(authorId, messageDate.time)
