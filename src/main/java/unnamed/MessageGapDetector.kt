/*
 * Checks whether the cached messages of one chat cover a server message, the first unseen message
 * or the newest messages, and returns the range to load when they don't (null when nothing is
 * missing). Each search opens a short cursor from cacheStorage near a timestamp, finds the target
 * row with getTargetPositionInCursor and asks missedRangeCalculator whether two positions leave a
 * hole. findGap first snaps the timestamp with resolveHistoryId, then tries the around, below and
 * above searches in turn, and the Loaded checks and canPositionLoad test these results for null.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.internal.storage.MessagesRangeResolver

class MessageGapDetector(
    private val cacheStorage: CacheStorage,
    private val appDatabase: MessagingDatabase,
    private val persistentChat: PersistentChat,
    private val missedRangeCalculator: MessagesRangeResolver,
    private val limitProvider: LoadLimitProvider,
) {

    private val logger = EphemeralLogger("GapDetector")
    
    /**
     * Lazy, so appDatabase.chatDao is first read when findGapForUnseen, its only user, runs.
     */
    private val dao: ChatDao by lazy { appDatabase.chatDao }

    /**
     * Returns the first missing range between a row at positions 0 to count - 2 and the target. If
     * the cursor holds fewer than limit rows and its last row has a nonzero prevTimestamp, a range
     * from that prevTimestamp is returned instead.
     */
    private fun findGapAboveInCursor(
        cursor: ChatCursor,
        limit: Int,
        targetMessagePosition: Int,
    ): MessagesRange? {

        logger.log("findGapAboveInCursor, targetMessagePosition = $targetMessagePosition", 2)

        // With fewer than two rows this loop does not run.
        for (i in 0..cursor.count - 2) {
            val missedRange = missedRangeCalculator.findMessagesRange(cursor, i, targetMessagePosition)
            if (missedRange != null) {
                logger.log("found missedRange $missedRange", 2)
                return missedRange
            }
        }

        if (cursor.count < limit) {
            val lastIndex = cursor.count - 1
            if (cursor.moveToPosition(lastIndex) && cursor.prevTimestamp != 0L) {
                return MessagesRange.fromNewest(cursor.prevTimestamp)
            }
        }

        return null
    }

    /**
     * If the target is not found at position 0 or just below it, the whole range from timestamp
     * counts as missing; otherwise the cursor of up to limit rows is scanned.
     */
    private fun findGapAboveInclusive(timestamp: Long): MessagesRange? {
        logger.log("findGapAboveInclusive timestamp = ${timestamp.formatted}", 1)
        val limit = limitProvider.limit
        return cacheStorage.getCursorUpTo(persistentChat.internalId, timestamp, limit)
            .use { cursor ->
                val targetMessagePosition = getTargetPositionInCursor(cursor, 0, timestamp)
                if (targetMessagePosition == -1) {
                    return MessagesRange.fromNewest(timestamp)
                }

                findGapAboveInCursor(cursor, limit, targetMessagePosition)
            }
    }

    /**
     * Reports a gap only when both sides fail. The two-row cursor up to timestamp must lack the
     * target or show a missing range at it, and the two-row cursor from timestamp must lack the
     * target at position 0 and show a missing range at row 0. If either side passes, null is
     * returned.
     */
    private fun findGapAround(timestamp: Long): MessagesRange? {
        logger.log(">findGapAround timestamp = ${timestamp.formatted}", 1)

        if (cacheStorage.getCursorUpTo(persistentChat.internalId, timestamp, 2).use { upperCursor ->
            val targetMessagePosition = getTargetPositionInCursor(upperCursor, 0, timestamp)

            // Есть верхние - дыр выше нет
            targetMessagePosition >= 0 && missedRangeCalculator.findMessagesRange(upperCursor, targetMessagePosition, targetMessagePosition) == null
            }) {
            // Дыр вверху нет
            return null
        }

        if (cacheStorage.getCursorFrom(persistentChat.internalId, timestamp, 2, 9007199254740991L).use { lowerCursor ->
            val targetMessagePosition = getTargetPositionInCursor(lowerCursor, 0, timestamp)

            // Есть нижние - дыр ниже нет
            targetMessagePosition == 0 || missedRangeCalculator.findMessagesRange(lowerCursor, 0, 0) == null
            }) {
            // Дыр внизу нет
            return null
        }

        logger.log("<findGapAround, found gap = ${MessagesRange.aroundNewest(timestamp)}")
        return MessagesRange.aroundNewest(timestamp)
    }

    /**
     * Looks for the target from the cursor's last position, then walks from just before it toward
     * position 0 and returns the first missing range. If no target is found, the result is
     * fromOldest(timestamp).
     */
    private fun findGapBelowInclusive(timestamp: Long): MessagesRange? {
        logger.log("findGapBelowInclusive timestamp = ${timestamp.formatted}", 1)
        val limit = limitProvider.limit
        return cacheStorage.getCursorFrom(persistentChat.internalId, timestamp, limit, 9007199254740991L)
            .use { cursor ->
                val targetMessagePosition = getTargetPositionInCursor(cursor, cursor.count - 1, timestamp)
                if (targetMessagePosition == -1) {
                    return MessagesRange.fromOldest(timestamp)
                }

                for (i in targetMessagePosition - 1 downTo 0) {
                    val missedRange = missedRangeCalculator.findMessagesRange(cursor, i, targetMessagePosition)
                    if (missedRange != null) {
                        logger.log("found gap below, range = $missedRange", 2)
                        return missedRange
                    }
                }

                return null
            }
    }

    /**
     * Position 0 of a cursor up to Long.MAX_VALUE serves as the target.
     */
    private fun findGapAtLatest(): MessagesRange? {
        val limit = limitProvider.limit
        return cacheStorage.getCursorUpTo(persistentChat.internalId, Long.MAX_VALUE, limit)
            .use { cursor -> findGapAboveInCursor(cursor, limit, 0) }
    }

    /**
     * Returns startPosition or startPosition - 1, whichever row has the target timestamp, or -1 if
     * neither does. For a row with a nullable timestamp, that value must equal the target (null or
     * another value gives -1). The row below then wins if it also matches, and startPosition is
     * kept if the row below can't be reached. Example: startPosition 3, row 3 at 700 and row 2 at
     * 650 give 2 for target 650 and -1 for target 600.
     */
    private fun getTargetPositionInCursor(cursor: ChatCursor, startPosition: Int, timestamp: Long): Int {
        if (!cursor.moveToPosition(startPosition)) {
            logger.log("getTargetPositionInCursor, !cursor.moveToPosition(startPosition), returned -1", 2)
            return -1
        }

        logger.log("getTargetPositionInCursor, cursor.ts = ${cursor.timestamp}, ts = ${timestamp.formatted}, startPosition = $startPosition", 2)
        val positionBelow = startPosition - 1

        if (cursor.hasNullableTimestamp()) {
            val timestampNullable = cursor.nullableTimestamp ?: return -1
            if (timestampNullable != timestamp) return -1
            if (!cursor.moveToPosition(positionBelow)) return startPosition
            return when (timestamp) {
                cursor.timestamp -> positionBelow
                else -> startPosition
            }
        }

        return when (timestamp) {
            cursor.timestamp -> startPosition
                .also { logger.log("messageHistoryId == ${timestamp.formatted}, returned $it", 2) }
            else -> {
                if (!cursor.moveToPosition(positionBelow)) {
                    logger.log("!cursor.moveToPosition(positionBelow), returned -1", 2)
                    return -1
                }
                when (timestamp) {
                    cursor.timestamp -> positionBelow
                        .also { logger.log("belowMessage.messageHistoryId == ${timestamp.formatted}, returned $it", 2) }
                    else -> (-1)
                        .also { logger.log("host message is not shown, returned $it", 2) }
                }
            }
        }
    }

    /**
     * When the target row isn't stored, this maps historyId to a neighbour found through the last
     * row of a two-row cursor. A boundary row bracketing historyId gives its timestamp, any other
     * bracketing row gives its prevTimestamp, and failing both, the row before it gives its
     * prevTimestamp if that is lower. Example: a last row at 500 with prevTimestamp 300 and
     * historyId 400 gives 300, or 500 for a boundary row. Otherwise historyId is returned
     * unchanged.
     */
    private fun resolveHistoryId(historyId: Long): Long {
        cacheStorage.getCursorFrom(persistentChat.internalId, historyId, 2, 9007199254740991L)
            .use { cursor ->
                val targetMessagePosition = getTargetPositionInCursor(cursor, 0, historyId)
                if (targetMessagePosition == -1 && cursor.moveToLast()) {
                    when {
                        cursor.isBoundaryRow && cursor.prevTimestamp < historyId && historyId < cursor.timestamp -> {
                            return cursor.timestamp
                        }
                        cursor.timestamp > historyId && cursor.prevTimestamp < historyId -> {
                            return cursor.prevTimestamp
                        }
                        cursor.count > 1 && cursor.moveToPosition(cursor.count - 2) && cursor.prevTimestamp < historyId -> {
                            return cursor.prevTimestamp
                        }
                    }
                }
            }

        return historyId
    }

    /**
     * @return range if message is not loaded
     */
    fun findGap(serverMessageRef: ServerMessageRef): MessagesRange? {
        // All three searches use the resolved timestamp, and the first non-null result wins, so
        // the above search runs only when the other two find nothing.
        val messageHistoryId = resolveHistoryId(serverMessageRef.timestamp)
        var gapRange = findGapAround(messageHistoryId)
        logger.log("gap around ${serverMessageRef.timestamp.formatted} = $gapRange")
        if (gapRange == null) {
            gapRange = findGapBelowInclusive(messageHistoryId)
            logger.log("gap below  ${serverMessageRef.timestamp.formatted} = $gapRange")
            if (gapRange == null) {
                gapRange = findGapAboveInclusive(messageHistoryId)
                logger.log("gab above  ${serverMessageRef.timestamp.formatted} = $gapRange")
            }
        }
        return gapRange
    }

    /**
     * A seen marker of 0 is replaced by the chat's latest cached timestamp. A nonzero marker at or
     * before the newest loaded timestamp counts as loaded. Example: marker 1800 with newest loaded
     * 1500 runs findGap at 1800, while marker 1200 returns null. A marker that ends up 0 or below
     * also returns null.
     */
    fun findGapForUnseen(): MessagesRange? {
        var seenMarker = dao.getChatSeenTimestamp(persistentChat.internalId)
        var messageRange: MessagesRange? = null
        logger.log(">findGapForUnseen, seenMarker = ${seenMarker?.formatted}")

        seenMarker ?: run {
            // нет данных о непрочитанном
            return null
        }

        if (seenMarker == 0L) {
            seenMarker = cacheStorage.getLatestTimestamp(persistentChat.internalId)
        } else {
            val newestLoadedTimestamp = cacheStorage.getNewestLoadedTimestamp(persistentChat.internalId)
            if (seenMarker <= newestLoadedTimestamp) {
                logger.log("<findGapForUnseen, messageRange = null")
                return null
            }
        }
        if (seenMarker > 0) {
            messageRange = findGap(persistentChat.toServerMessageRef(seenMarker))
        }
        logger.log("<findGapForUnseen, messageRange = $messageRange")
        return messageRange
    }

    fun findGapInLastMessages(): MessagesRange? {
        logger.log("findGapInLastMessages()")
        return findGapAtLatest()
    }

    /**
     * Each check runs its own cursor searches. Positions other than first-unseen and last-messages
     * can load once the required message, if any, is cached.
     */
    fun canPositionLoad(messagePosition: MessagePosition, requiredMessage: ServerMessageRef?): Boolean {
        if (requiredMessage != null && !isMessageLoaded(requiredMessage)) return false
        if (messagePosition == MessagePosition.firstUnseen() && !isUnseenLoaded()) return false
        return messagePosition != MessagePosition.lastMessages() || isLastMessagesLoaded()
    }

    fun isMessageLoaded(serverMessageRef: ServerMessageRef): Boolean = findGap(serverMessageRef) == null

    fun isLastMessagesLoaded(): Boolean = findGapInLastMessages() == null

    fun isUnseenLoaded(): Boolean = findGapForUnseen() == null
}
