/*
 * Emits true when the user has more than one place to choose between: enabled, non-public
 * organizations other than the personal one, plus one slot for the personal chat. The mapping runs
 * on the computation dispatcher, and equal answers in a row are dropped, so collectors see only
 * changes.
 */
package com.yandex.messaging.domain.organizations

import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers

class HasPersonalOrganizationsUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
) : SimpleFlowUseCase<Unit, Boolean>(dispatchers.io()) {

    override fun createFlow(params: Unit): Flow<Boolean> {
        return getPersonalInfoUseCase.execute(Unit)
            .map {
                val organizations = it.organizations
                    .filter { org ->
                        !org.disabled && !org.isPublic && org.organizationId != PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID
                    }
                // The personal organization is counted only while the flag is off
                val personalChatIsShown = if (it.isPersonalOrgActive) 0 else 1

                // With one qualifying organization and the flag off, 1 + 1 = 2, so the result is
                // true. With none and the flag off, the sum is 1, so the result is false.
                val onlyPersonal = organizations.size + personalChatIsShown <= 1
                !onlyPersonal
            }
            .distinctUntilChanged()
            .flowOn(dispatchers.computation())
    }
}
