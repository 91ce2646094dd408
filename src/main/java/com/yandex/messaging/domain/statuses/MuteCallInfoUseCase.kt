/*
 * Reports on the background dispatcher whether the current user's status has notifications muted.
 * It answers false when the device is offline or when no current status exists; otherwise it
 * returns the status's muteNotifications flag.
 */
package com.yandex.messaging.domain.statuses

import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.awaitUserComponent
import kotlinx.coroutines.withContext
import unnamed.ChatRequestConsumer
import unnamed.CoroutineDispatchers
import unnamed.OnlineChecker

class MuteCallInfoUseCase(
    private val userScopeBridge: UserComponentBinder,
    private val onlineChecker: OnlineChecker,
    private val dispatchers: CoroutineDispatchers,
): ChatRequestConsumer<Unit, Boolean> {
    override suspend fun execute(params: Unit): Boolean {
        return withContext(dispatchers.background()) {
            if (!onlineChecker.isOnline()) {
                return@withContext false
            }

            // This suspends until the user component is available. Because the online check runs
            // first, an offline device returns false without waiting here.
            val userComponent = userScopeBridge.awaitUserComponent()

            val userStatus = userComponent.userStatusRepository.getCurrentStatus() ?: return@withContext false
            userStatus.muteNotifications
        }
    }
}
