/*
 * Merges requested timestamps into one inclusive range and, every 300 ms while the range is
 * non-empty, loads every message in it with a single call. load() takes the current range and
 * resets it to empty, so timestamps added afterwards start a new range.
 */
package com.yandex.messaging.internal.authorized.chat.refresher

import com.yandex.messaging.internal.entities.ReducedMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.Duration

class ReducedMessageLoadScheduler(
    private val loader: ReducedMessageLoader
) : AbstractReducedLoadScheduler<ReducedMessage>() {
    companion object {
        private val DELAY = Duration.ofHms(millis = 300)
    }

    private var loadRange: LongRange = LongRange.EMPTY
    private val delay = DELAY

    override fun getDelay() = delay
    override fun hasPendingLoads() = !loadRange.isEmpty()

    override suspend fun load(): Flow<ReducedMessage> {
        val range = loadRange
        loadRange = LongRange.EMPTY

        return flow {
            loader.loadMessages(range).forEach { emit(it) }
        }
    }

    fun extendRange(timestamp: Long) {
        // An empty range has no usable bounds to widen, so it starts fresh at the single
        // timestamp.
        if (loadRange.isEmpty()) {
            loadRange = timestamp..timestamp
            return
        }

        // The range only grows. For example, 10..20 becomes 10..25 for 25 and 5..20 for 5, and
        // stays 10..20 for 15.
        loadRange = if (timestamp > loadRange.endInclusive) {
            loadRange.first..timestamp
        } else if (timestamp < loadRange.first) {
            timestamp..loadRange.endInclusive
        } else {
            loadRange
        }
    }
}
