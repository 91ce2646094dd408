package com.yandex.messaging.domain.statuses

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.message.calls.CallType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import unnamed.CallInfo
import unnamed.CallsObservable

/**
 * Forwards call events into the flow channel, but only for the chat whose chatKey matches request.
 */
internal class CallStateListener(
    private val channel: ProducerScope<LegacyCallStateUseCase.CallState>,
    private val request: ChatRequest,
    private val callGuidRef: Ref.ObjectRef<String>,
) : CallsObservable.Listener {

    // Not bound to a chat, so the state is reset for any request.
    override fun onCallsReset() {
        channel.trySend(LegacyCallStateUseCase.CallState.NoCall)
    }

    override fun onCallStarted(chatRequest: ChatRequest, callInfo: CallInfo) {
        if (request.chatKey() == chatRequest.chatKey()) {
            callGuidRef.element = callInfo.callGuid
            // trySend never suspends the observer callback; a state the channel rejects, such as
            // after close, is dropped.
            channel.trySend(
                LegacyCallStateUseCase.CallState.Ringing(
                    withVideo = callInfo.params.callType == CallType.VIDEO
                )
            )
        }
    }

    // The call seen starting in this chat (its guid kept above) is active once it has a start time.
    override fun onCallInfoChanged(callInfo: CallInfo) {
        if (callInfo.callGuid == callGuidRef.element && callInfo.startDatetime != null) {
            channel.trySend(LegacyCallStateUseCase.CallState.InCall)
        }
    }

    override fun onCallEnded(chatRequest: ChatRequest, callInfo: CallInfo) {
        if (request.chatKey() == chatRequest.chatKey()) {
            channel.trySend(LegacyCallStateUseCase.CallState.NoCall)
        }
    }
}
