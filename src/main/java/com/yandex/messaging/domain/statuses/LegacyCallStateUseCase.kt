/*
 * Turns a chat request into a flow of call states for that chat. load first checks the statuses
 * toggle, then looks up the chat's addressee guid. When a guid exists, it registers a
 * CallStateListener with the calls observable inside a callbackFlow, and the listener's callbacks
 * push NoCall, Ringing or InCall into that flow's channel. The registration lives as long as the
 * collector and is closed when collection stops.
 */
package com.yandex.messaging.domain.statuses

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.chat.GetChatAddresseeGuidUseCase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import unnamed.CallsObservable
import unnamed.LazyProvider
import unnamed.FlowLoader
import unnamed.StatusesToggle

class LegacyCallStateUseCase(
    private val callsObservable: CallsObservable,
    private val getChatAddresseeGuidUseCase: GetChatAddresseeGuidUseCase,
    private val statusesFeatureToggle: LazyProvider<StatusesToggle>
) : FlowLoader<ChatRequest, LegacyCallStateUseCase.CallState> {

    sealed interface CallState {
        object InCall : CallState

        class Ringing(val withVideo: Boolean) : CallState

        object NoCall : CallState
    }

    override fun load(currentChatRequest: ChatRequest): Flow<CallState> {
        // The toggle is read once per load call, so a later toggle change does not affect a
        // flow already returned.
        if (!statusesFeatureToggle.get().isEnabled()) {
            return flowOf(CallState.NoCall)
        }

        // Only one guid is ever emitted, so flatMapLatest runs a single inner flow. No state is
        // emitted until the listener receives a call event.
        return flow { emit(getChatAddresseeGuidUseCase.execute(currentChatRequest)) }
            .flatMapLatest { guid ->
                when (guid) {
                    // Without an addressee there is no call to watch.
                    null -> flowOf(CallState.NoCall)
                    else -> callbackFlow<CallState> {
                        // A fresh holder per collection. onCallStarted writes the guid of the call
                        // that started in this chat, and onCallInfoChanged compares against it.
                        val callGuidRef = Ref.ObjectRef<String>()
                        // The returned handle is nullable. If it is null, nothing is closed on
                        // cancellation.
                        val cancel = callsObservable.subscribe(
                            CallStateListener(
                                channel = this,
                                request = currentChatRequest,
                                callGuidRef
                            )
                        )
                        // callbackFlow needs this suspension to stay open. It keeps the listener
                        // registered until the collector cancels, then closes the subscription.
                        awaitClose {
                            cancel?.close()
                        }
                    }
                }
            }
    }

}
