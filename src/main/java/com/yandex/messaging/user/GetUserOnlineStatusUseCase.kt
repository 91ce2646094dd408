/*
 * Provides a flow of one user's online status that follows whichever user component the binder
 * currently supplies. Each newly supplied component replaces the status stream of the previous
 * one. If the requested id equals that component's personal guid, nothing is emitted for it.
 */
package com.yandex.messaging.user

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.Flow
import unnamed.CoroutineDispatchers
import unnamed.OnlineStatus

class GetUserOnlineStatusUseCase(
    private val userScopeBridge: UserComponentBinder,
    dispatchers: CoroutineDispatchers
) : SimpleFlowUseCase<String, OnlineStatus>(
    dispatchers.useCaseDispatcher()
) {

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun getUserOnlineStatusFlow(userId: String): Flow<OnlineStatus> {
        // transformLatest cancels the emitAll of the old component when a new one arrives, so only
        // the newest component's statuses reach the collector.
        return userScopeBridge.userComponentFlow()
            .transformLatest { userComponent ->
                emitAll(
                    if (userId == userComponent.credentialsStore.personalGuid) {
                        // no status is reported for the current user
                        emptyFlow()
                    } else {
                        userComponent.onlineStatusProvider().observeStatus(userId)
                    }
                )
            }
    }

    /**
     * The String parameter is the user id whose status is observed.
     */
    override fun createFlow(params: String): Flow<OnlineStatus> {
        return getUserOnlineStatusFlow(params)
    }
}
