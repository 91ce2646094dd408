/*
 * Turns the current profile into a shared presence status for the UI. Each profile emission
 * switches to that profile's personal-status stream when the network is connected, or to a single
 * null otherwise, and each user status is mapped to a PresenceStatus.
 */
package com.yandex.messaging.ui.profile.config

import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.domain.statuses.StatusAvailability
import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.profile.ProfileHolder
import com.yx360.profile.ui.models.PresenceStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import unnamed.AccountKey
import unnamed.AccountStatus
import unnamed.CoroutineScopeFactory
import unnamed.OnlineStatus
import unnamed.ProfileAccountStatusFactory
import unnamed.StatusState

class ProfileAccountStatusFactoryImpl(
    scopes: CoroutineScopeFactory,
    profileHolder: ProfileHolder,
) : ProfileAccountStatusFactory {
    private val statusFlow: StateFlow<PresenceStatus?> = profileHolder
        .profileFlow()
        .flatMapLatest { mapProfileToStatusFlow(it) }
        .stateIn(scopes.createScope(true), SharingStarted.WhileSubscribed(), null)

    private fun mapUserStatus(userStatus: UserStatus): PresenceStatus? {
        // Resolves against a fixed OnlineStatus, so only userStatus varies the result; a null
        // resolve or availability gives null.
        return StatusState(
            userStatus = userStatus,
            onlineStatus = OnlineStatus(true, 0),
        )
            .resolve()
            ?.availability
            ?.let {
                when (it) {
                    StatusAvailability.Default -> PresenceStatus.Online
                    StatusAvailability.Busy -> PresenceStatus.Busy
                    StatusAvailability.Away -> PresenceStatus.Away
                    StatusAvailability.Dnd -> PresenceStatus.Danger
                }
            }
    }

    private fun mapProfileToStatusFlow(
        profile: ProfileComponent,
    ): Flow<PresenceStatus?> {
        // Connectivity is read once per profile emission and not observed, so a later change shows
        // only after the profile flow emits again.
        return if (profile.networkStatus.isConnected())
            profile
                .currentPersonalStatusUseCase
                .callWithUnit()
                .map { mapUserStatus(it) }
        else flowOf(null)
    }

    override fun statusFlowFor(uid: AccountKey): StateFlow<AccountStatus?> {
        // uid is not used: the same status flow is returned for every account.
        return statusFlow
    }
}
