package com.yandex.messaging.telemost

import com.yandex.bricks.Brick
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.telemost.domain.entities.CreateMeetingParams

/**
 * The chat's video meetings, as the screens ask for them: whether a chat may have meetings, how a
 * meeting is started, and the bricks that show the chat's meeting. The meetings service and its
 * screens are not in the first commit: nothing implements these yet.
 */
interface TelemostController {

    /** The chats' meetings the sync's history named (BootstrapSyncer). */
    suspend fun processMeetings(meetings: List<ChatHistoryResponse.MeetingInfo>)


    interface TelemostAvailability {
        /** The user may start a meeting in this chat now. */
        fun canStartMeeting(chatInfo: ChatInfo): Boolean

        /** Meetings are offered in this chat's messages' menus. */
        fun isMeetingAvailable(chatInfo: ChatInfo): Boolean
    }

    fun interface MeetingStarter {
        fun start(createMeetingParams: CreateMeetingParams, source: MeetingStartSource)
    }

    interface TelemostUiComponent {
        val meetingStarter: MeetingStarter
    }

    /** The chat screen's meeting bricks, null where meetings are off. */
    interface TelemostBricksProvider {
        /** The indication of the chat's current meeting. */
        fun isTelemostEnabled(): Brick?

        /** The indication of a meeting going on that the user may join. */
        fun getMeetingStarter(): Brick?
    }
}
