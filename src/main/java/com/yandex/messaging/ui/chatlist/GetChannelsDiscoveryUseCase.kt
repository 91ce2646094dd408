/*
 * Supplies recommended channels for discovery as a flow, or a single empty result when discovery
 * is switched off. When discovery is on, it follows the current user component and subscribes to
 * that component's RecommendedChatsController through a callback flow, turning each batch of
 * ChatData into DiscoveryChatData. flatMapLatest drops the subscription for the previous user
 * component when a new one arrives, and closing the callback flow closes the controller
 * subscription. Chats that lack an invite hash are left out of each batch.
 */
package com.yandex.messaging.ui.chatlist

import android.content.SharedPreferences
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.RecommendedChatsController
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import unnamed.Assertions
import unnamed.CoroutineDispatchers
import unnamed.DeviceUtils
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags

class GetChannelsDiscoveryUseCase(
    private val experimentConfig: ExperimentConfig,
    private val userScopeBridge: UserComponentBinder,
    private val dispatchers: CoroutineDispatchers,
    private val environment: MessengerEnvironment,
    private val viewPreferences: SharedPreferences,
) : SimpleFlowUseCase<Unit, GetChannelsDiscoveryUseCase.DiscoveryChatsResult>(dispatchers.useCaseDispatcher()) {

    fun getChannels(): Flow<DiscoveryChatsResult> = execute(Unit)

    override fun createFlow(params: Unit): Flow<DiscoveryChatsResult> {
        // The on/off check is read once, when the flow is created. It is not re-checked while the
        // flow runs.
        return if (isDiscoveryEnabled()) {
            recommendedChatsFlow()
        } else {
            // No reqId is passed here, so the result's reqId stays null.
            flowOf(DiscoveryChatsResult(emptyArray()))
        }
    }

    /**
     * The upstream work, including the controller subscription, runs on the upstream dispatcher.
     */
    private fun recommendedChatsFlow(): Flow<DiscoveryChatsResult> =
        userScopeBridge.userComponentFlow()
            .flatMapLatest { authorized -> chatsFlow(authorized.recommendedChatsController) }
            .flowOn(dispatchers.upstreamDispatcher())

    private fun chatsFlow(chatsController: RecommendedChatsController): Flow<DiscoveryChatsResult> =
        callbackFlow {
            val cancellable =
                chatsController.subscribe(object : RecommendedChatsController.Listener {
                    override fun onChats(data: Array<ChatData>, reqId: String?) {
                        val chats = data.mapNotNull { data ->
                            val inviteHash = data.inviteHash
                            if (inviteHash == null) {
                                // The assertion is raised only when assertions are enabled. Either
                                // way the chat is skipped, so three incoming chats with one
                                // missing its hash give a result of two.
                                if (!Assertions.isDisabled()) {
                                    Assertions.fail("discovery channel must have inviteHash. problem chat: ${data.chatId}")
                                }
                                null
                            } else {
                                DiscoveryChatData(
                                    chatId = data.chatId,
                                    inviteHash = inviteHash,
                                    name = data.name,
                                    description = data.description
                                )
                            }
                        }
                        // trySend does not suspend inside the listener callback. The whole batch
                        // goes out as one result carrying the controller's reqId.
                        trySend(DiscoveryChatsResult(chats.toTypedArray(), reqId))
                    }

                })
            // Keeps the flow open until the collector cancels, then closes the subscription.
            // subscribe may return null, and in that case there is nothing to close.
            awaitClose { cancellable?.close() }
        }

    private fun isDiscoveryEnabled(): Boolean {
        // Discovery is on when the experiment does not disable it and the stored preference is on,
        // which it is when unset. Forcing through DeviceUtils overrides both: a preference of
        // false with forcing gives true.
        return (!ExperimentFlags.isChannelsDiscoveryDisabled(experimentConfig)
                && viewPreferences.getBoolean(DISCOVERY_ENABLED_KEY, DISCOVERY_ENABLED_DEFAULT))
                || DeviceUtils.isDiscoveryForced(environment)
    }

    data class DiscoveryChatData(
        val chatId: String,
        val inviteHash: String,
        val name: String?,
        val description: String?,
    )

    class DiscoveryChatsResult(
        val data: Array<DiscoveryChatData>,
        val reqId: String? = null,
    )

    companion object {
        private const val DISCOVERY_ENABLED_KEY = "enable_discovery"
        private const val DISCOVERY_ENABLED_DEFAULT = true
    }
}
