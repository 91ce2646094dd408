package com.yandex.messaging.analytics.msgsent

import android.os.SystemClock

/**
 * Times each outgoing message from the moment it is queued until the server answers: a record per
 * message, taken when it is sent and dropped once its send time is reported.
 */
class MessageSentAnalytics {

    /** When a message was queued (elapsed real time), and the timestamp it went out with. */
    class Record(val messageId: String, val timestamp: Long, val startedAt: Long) {
        /** Milliseconds from queueing till now. */
        fun elapsedMs(): Long = SystemClock.elapsedRealtime() - startedAt
    }

    private val records = HashMap<String, Record>()

    fun startRecord(messageId: String, timestamp: Long) {
        records[messageId] = Record(messageId, timestamp, SystemClock.elapsedRealtime())
    }

    fun getRecord(messageId: String): Record? = records[messageId]

    /** The record of the message that went out with [timestamp]. */
    fun getRecord(timestamp: Long): Record? = records.values.firstOrNull { it.timestamp == timestamp }

    fun removeRecord(timestamp: Long) {
        records.values.removeAll { it.timestamp == timestamp }
    }

    fun removeRecord(messageId: String) {
        records.remove(messageId)
    }
}
