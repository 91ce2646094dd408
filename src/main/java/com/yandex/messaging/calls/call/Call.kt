/*
 * Describes one call as an observable object: its current state, fixed details, optional local and
 * remote video, audio and stats, along with listeners and the accept, end and release actions.
 * CallDetails is a value class compared by all six of its fields, and the Direction and Status
 * enums classify a call.
 */
package com.yandex.messaging.calls.call

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.message.calls.CallParams
import java.util.Date
import unnamed.CallState
import unnamed.CallVideo
import unnamed.FirstFrameViewRenderer
import unnamed.CallStats

interface Call {
    val state: CallState
    val details: CallDetails
    val localVideo: CallVideo?
    val remoteVideo: CallVideo?
    val audioState: FirstFrameViewRenderer

    val stats: CallStats

    fun addListener(listener: CallListener)
    fun removeListener(listener: CallListener)

    fun accept()
    fun end(force: Boolean)

    fun release()

    /**
     * Holds a call's identity and metadata; equality, hashing and the text form all cover the same
     * six fields, so two snapshots with matching fields count as the same details.
     */
    class CallDetails(
        val guid: String,
        val chatRequest: ChatRequest,
        val direction: Direction,
        val startDatetime: Date?,
        val status: Status,
        val params: CallParams
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CallDetails) return false

            if (guid != other.guid) return false
            if (chatRequest != other.chatRequest) return false
            if (direction != other.direction) return false
            if (startDatetime != other.startDatetime) return false
            if (status != other.status) return false
            if (params != other.params) return false

            return true
        }

        // Combines the fields in the same order as equals, using the multiplier 31; a null
        // startDatetime contributes 0, so equal details always hash equally.
        override fun hashCode(): Int {
            var result = guid.hashCode()
            result = 31 * result + chatRequest.hashCode()
            result = 31 * result + direction.hashCode()
            result = 31 * result + (startDatetime?.hashCode() ?: 0)
            result = 31 * result + status.hashCode()
            result = 31 * result + params.hashCode()
            return result
        }

        override fun toString(): String {
            return "Details(guid=$guid, chatRequest=$chatRequest, direction=$direction, startDatetime=$startDatetime, status=$status, params=$params)"
        }
    }

    enum class Direction {
        INCOMING, OUTGOING
    }

    enum class Status {
        NEW, DIALING, RINGING, ACCEPTING, CONNECTING, CONNECTED, ENDED
    }
}
