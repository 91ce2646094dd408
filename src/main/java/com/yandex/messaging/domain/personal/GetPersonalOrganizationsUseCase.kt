/*
 * Maps the personal-info stream to the user's non-public organizations. When the guest-fields
 * experiment is off, it clears each organization's guest flag, so callers never see guest entries.
 * The flag is read again for every organization on every emission.
 */
package com.yandex.messaging.domain.personal

import com.yandex.messaging.domain.callWithUnit
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.storage.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags
import unnamed.FlowUseCase

class GetPersonalOrganizationsUseCase(
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val experimentConfig: ExperimentConfig,
) : FlowUseCase<Unit, List<UserProfile.Organization>> {

    override fun execute(params: Unit): Flow<List<UserProfile.Organization>> {
        return getPersonalInfoUseCase.callWithUnit()
            .map {
                it.organizations
                    .filter { org ->
                        !org.isPublic
                    }.map { org ->
                        if (!ExperimentFlags.isGuestFieldsEnabled(experimentConfig)) {
                            // Makes a copy instead of changing the object, so the source profile
                            // data stays as it is.
                            org.copy(isGuest = false)
                        } else {
                            org
                        }
                    }
            }
    }
}
