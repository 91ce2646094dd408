/*
 * Produces a flow of StatusState for a user id, choosing its source by comparing that id with the
 * personal guid, which is fetched once when collection starts. For other users it combines their
 * online-status and status flows, and drops the status when shouldDisplayStatus rejects it. For
 * the caller's own id it maps the current personal status, or emits nothing when ignoreOwnStatus
 * is set.
 */
package com.yandex.messaging.domain.statuses

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.domain.executeSuspend
import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase
import com.yandex.messaging.user.GetUserOnlineStatusUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.Clock
import unnamed.CoroutineDispatchers
import unnamed.OnlineStatus
import unnamed.StatusState
import unnamed.shouldDisplayStatus

class GetDisplayUserStatusUseCase(
    private val statusByGuidUseCase: GetStatusByGuidUseCase,
    private val currentPersonalStatusUseCase: GetCurrentPersonalStatusUseCase,
    private val personalGuidUseCase: GetPersonalGuidUseCase,
    private val userOnlineStatusUseCase: GetUserOnlineStatusUseCase,
    coroutineDispatchers: CoroutineDispatchers,
    private val clock: Clock
) : SimpleFlowUseCase<GetDisplayUserStatusUseCase.Params, StatusState>(coroutineDispatchers.`default`) {

    override fun createFlow(params: Params): Flow<StatusState> {
        // Both per-user flows are built up front but are only collected in the non-self branch.
        val onlineStatus = userOnlineStatusUseCase.execute(params.userId)
        val userStatus = statusByGuidUseCase.execute(params.userId)
        // The current user's own status is built from the personal status instead of the per-user flows
        return flow {
            emit(personalGuidUseCase.executeSuspend())
        }.flatMapLatest {
            if (it != params.userId) {
                getDisplayStatusForNonSelfUser(onlineStatus, userStatus)
            } else {
                handleOwnUserStatus(params)
            }
        }
    }

    private fun getDisplayStatusForNonSelfUser(
        onlineStatus: Flow<OnlineStatus>,
        userStatus: Flow<UserStatus>
    ): Flow<StatusState> {
        // Combine waits until both flows have emitted once, then re-emits whenever either changes.
        return combine(onlineStatus, userStatus) { online, user ->
            val ownUserStatus = user.takeIf { shouldDisplayStatus(online.isOnline, it) }
            StatusState(ownUserStatus, online)
        }
    }

    private fun handleOwnUserStatus(params: Params): Flow<StatusState> {
        return if (params.ignoreOwnStatus) {
            // The empty flow completes at once, so collectors get no StatusState for their own id.
            emptyFlow()
        } else {
            currentPersonalStatusUseCase.callWithUnit().map {
                // The own user is always shown online, stamped with the clock time of each
                // emission.
                StatusState(it, OnlineStatus(isOnline = true, clock.now()))
            }
        }
    }

    data class Params(val userId: String, val ignoreOwnStatus: Boolean = false)
}
