/*
 * Works out the timestamp range of messages to load around a given cursor row, or null when there
 * is nothing to load.
 */
package com.yandex.messaging.internal.storage

import unnamed.ChatCursor
import unnamed.Preconditions

class MessagesRangeResolver {

    /**
     * Moves the cursor as a side effect. Example: the row at position has max timestamp 500 and
     * the next row has timestamp 200; with neither bound this yields create(500, 200, type).
     */
    fun findMessagesRange(cursor: ChatCursor, position: Int, anchorPosition: Int): MessagesRange? {
        if (!cursor.moveToPosition(position)) return null

        val timestamp = cursor.getTimestamp()

        if (timestamp == -1L) return null
        val maxTimestamp = cursor.getMaxTimestamp()
        if (maxTimestamp == 0L) return null

        // With no next row, the range is built from maxTimestamp alone.
        if (!cursor.moveToNext()) {
            return MessagesRange.fromNewest(maxTimestamp)
        }

        var minRangeTimestamp = cursor.getTimestamp()
        if (cursor.hasUpperBound()) {
            minRangeTimestamp = cursor.getNextTimestamp() ?: throw IllegalStateException()
            if (minRangeTimestamp > maxTimestamp) return null
        }

        // A lower bound replaces any upper-bound value with the next row's max timestamp.
        if (cursor.hasLowerBound()) {
            minRangeTimestamp = cursor.getMaxTimestamp()
        }

        Preconditions.assertFalse(minRangeTimestamp == -1L)

        // Equal ends would give an empty range, so null is returned.
        if (minRangeTimestamp == maxTimestamp) return null

        // Newest first when the anchor is missing or not below the position
        var loadingType = MessagesRange.LoadingType.FromOldest
        if (!cursor.moveToPosition(anchorPosition) || anchorPosition <= position) {
            loadingType = MessagesRange.LoadingType.FromNewest
        }

        return MessagesRange.create(maxTimestamp, minRangeTimestamp, loadingType)
    }
}
