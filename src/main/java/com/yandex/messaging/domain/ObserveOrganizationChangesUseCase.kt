/*
 * Emits the organization entry from the user's profile each time the user switches to a different
 * organization that has a non-blank name. The organization id stream and the personal info stream
 * are combined, and the id is resolved against personal info. The base class receives the use-case
 * dispatcher.
 */
package com.yandex.messaging.domain

import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.storage.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import unnamed.CoroutineDispatchers
import unnamed.GetCurrentOrganizationUseCase

class ObserveOrganizationChangesUseCase(
    dispatchers: CoroutineDispatchers,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
) : SimpleFlowUseCase<Unit, UserProfile.Organization>(dispatchers.useCaseDispatcher()) {
    override fun createFlow(params: Unit): Flow<UserProfile.Organization> {
        // combine waits for both sources to emit once, then re-resolves whenever either emits. An
        // id missing from personal info or a blank name is skipped, and distinctUntilChangedBy
        // then hides profile refreshes for the same organization.
        return combine(
            // Skip the organization current at subscription time; react only to switches.
            getCurrentOrganizationUseCase.execute(Unit).drop(1).distinctUntilChanged(),
            getPersonalInfoUseCase.execute(Unit),
        ) { currentOrganizationId, personalInfo ->
            personalInfo.findOrganization(currentOrganizationId)
        }.filterNotNull().filter { organization ->
            organization.organizationName.isNotBlank()
        }.distinctUntilChangedBy { it.organizationId }
    }
}
