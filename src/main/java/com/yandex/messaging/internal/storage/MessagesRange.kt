/*
 * Describes a span of message timestamps, both ends inclusive, together with the direction loading
 * should start from. The factories fill in the bounds for each loading mode, and startTimestamp
 * picks the bound that mode starts at. Equality, hashing and text form all use the two bounds plus
 * the mode.
 */
package com.yandex.messaging.internal.storage

import unnamed.Assertions
import unnamed.TimestampFormatter

class MessagesRange(
    /** Newest message to load, inclusive. */
    val newestTimestamp: Long,
    /** Oldest message to load, inclusive. */
    val oldestTimestamp: Long,
    val loadingType: LoadingType
) {
    /**
     * Checked only while assertions are enabled; with them disabled an inverted range such as
     * newest 100, oldest 200 is still built, and contains then matches nothing.
     */
    init {
        if (!Assertions.isDisabled() && newestTimestamp < oldestTimestamp) {
            Assertions.fail("Broken timeline")
        }
    }

    fun contains(timestamp: Long): Boolean {
        return timestamp <= newestTimestamp && oldestTimestamp <= timestamp
    }

    /**
     * The bound loading begins from: for fromNewest(500), a range 0..500, this is 500; for
     * fromOldest(300) it is 300.
     */
    val startTimestamp: Long
        get() = when (loadingType) {
            LoadingType.FromNewest, LoadingType.AroundNewest -> newestTimestamp
            LoadingType.FromOldest -> oldestTimestamp
        }

    enum class LoadingType {
        FromOldest,
        FromNewest,
        AroundNewest
    }

    companion object Factory {
        /**
         * Both bounds equal the argument, so contains is true only for that exact timestamp.
         */
        fun fromOldest(oldestTimestamp: Long): MessagesRange {
            return MessagesRange(oldestTimestamp, oldestTimestamp, LoadingType.FromOldest)
        }

        /**
         * The oldest bound is 0, so the range covers every timestamp from 0 up to the given id.
         */
        fun aroundNewest(newestHistoryId: Long): MessagesRange {
            return MessagesRange(newestHistoryId, 0, LoadingType.AroundNewest)
        }

        fun fromNewest(newestTimestamp: Long): MessagesRange {
            return MessagesRange(newestTimestamp, 0, LoadingType.FromNewest)
        }

        /** The messages around [timestamp]: a single point that loads to both sides of it. */
        fun aroundTimestamp(timestamp: Long): MessagesRange {
            return MessagesRange(timestamp, timestamp, LoadingType.AroundNewest)
        }

        fun fromTimestamp(timestamp: Long): MessagesRange {
            return MessagesRange(timestamp, timestamp, LoadingType.FromNewest)
        }

        fun create(newestHistoryId: Long, oldestHistoryId: Long, type: LoadingType): MessagesRange {
            return MessagesRange(newestHistoryId, oldestHistoryId, type)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagesRange) return false

        if (newestTimestamp != other.newestTimestamp) return false
        if (oldestTimestamp != other.oldestTimestamp) return false
        if (loadingType != other.loadingType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = newestTimestamp.hashCode()
        result = 31 * result + oldestTimestamp.hashCode()
        result = 31 * result + loadingType.hashCode()
        return result
    }

    /**
     * Prints oldest before newest, e.g. FromNewest(<oldest> - <newest>), each formatted by
     * TimestampFormatter.
     */
    override fun toString(): String {
        return "${loadingType.name}(${TimestampFormatter.format(oldestTimestamp)} - ${TimestampFormatter.format(newestTimestamp)})"
    }
}
