package com.yandex.messaging.telemost.domain

import com.yandex.messaging.ChatRequest
import kotlinx.coroutines.flow.Flow
import unnamed.OngoingMeetingOrCallStatus

/** The meeting or call the user is in now: the call and chat screens ask it before starting another. */
interface OngoingMeetingInteractor {
    /** A meeting is running now (a new call can't start). */
    fun hasOngoingMeeting(): Boolean

    /** Called before any call or meeting starts. */
    fun prepareForNewCall()

    /** The meeting or call running in the chat, told on each change. */
    fun observeStatus(chatRequest: ChatRequest): Flow<OngoingMeetingOrCallStatus>
}
