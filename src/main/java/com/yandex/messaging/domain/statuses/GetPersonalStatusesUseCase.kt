/*
 * Produces a list of status view data made of four fixed availability entries followed by entries
 * built from the user's stored presets. The fixed list is emitted once by a cold flow, while the
 * preset list follows the current user component's repository. Both are joined by combine, so a
 * new combined list is emitted each time the presets change.
 */
package com.yandex.messaging.domain.statuses

import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import com.yandex.messaging.ui.statuses.UserStatusViewData
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import unnamed.FlowLoader

class GetPersonalStatusesUseCase(
    private val userScopeBridge: UserComponentBinder
): FlowLoader<Unit, List<UserStatusViewData>> {

    override fun load(params: Unit): Flow<List<UserStatusViewData>> {
        // Nothing is emitted until both sources have emitted once; after that, each new preset
        // list is appended to the last fixed list, keeping the defaults first.
        return combine(
            defaultStatusesFlow(),
            customStatusesFlow()
        ) { default, custom -> default + custom }
    }

    private fun customStatusesFlow(): Flow<List<UserStatusViewData>> {
        // On each new user component, flatMapLatest cancels the previous repository's preset
        // subscription, so presets from an earlier component stop flowing.
        return userScopeBridge.userComponentFlow().flatMapLatest {
            it.statusPresetsRepository.getPresets().map { presets ->
                presets.map {
                    UserStatusViewData.create(
                        availability = it.availability,
                        customStatus = it.customStatus,
                        muteNotifications = it.muteNotification
                    )
                }
            }
        }
    }

    private fun defaultStatusesFlow(): Flow<List<UserStatusViewData>> {
        // Emits one list and completes; combine keeps this last value for every later preset
        // update.
        return flow {
            emit(
                arrayOf(
                    UserStatusViewData.create(StatusAvailability.Default),
                    UserStatusViewData.create(StatusAvailability.Away),
                    UserStatusViewData.create(StatusAvailability.Busy),
                    UserStatusViewData.create(StatusAvailability.Dnd)
                ).asList()
            )
        }
    }
}
