/*
 * Streams the status of one user, given by guid, from the current user component's status
 * repository. A null from the repository is replaced by an empty status. The base class is given
 * the IO dispatcher.
 */
package com.yandex.messaging.domain.statuses

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import unnamed.CoroutineDispatchers

class GetStatusByGuidUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val userScopeBridge: UserComponentBinder
): SimpleFlowUseCase<String, UserStatus>(
    coroutineDispatchers.io()
) {
    override fun createFlow(userGuid: String): Flow<UserStatus> {
        // When a new user component arrives, flatMapLatest drops the old observation and starts
        // observing the same guid in the new repository.
        return userScopeBridge.userComponentFlow().flatMapLatest { userComponent ->
            userComponent.userStatusRepository.observeStatus(userGuid).map {
                // Downstream always gets a UserStatus, even when the repository holds none for
                // this guid.
                it ?: UserStatusRepository.getEmptyStatus()
            }
        }
    }
}
