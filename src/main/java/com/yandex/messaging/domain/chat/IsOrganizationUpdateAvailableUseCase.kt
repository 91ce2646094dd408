/*
 * Tells, as a flow, whether a chat may be offered an organization update. Unless the experiment
 * flag disables it, the personal organization list, the selected organization and the chat info
 * are combined, and the answer is recomputed whenever any of them changes.
 */
package com.yandex.messaging.domain.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.domain.personal.GetPersonalOrganizationsUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import unnamed.CoroutineDispatchers
import unnamed.GetCurrentOrganizationUseCase
import unnamed.ExperimentConfig
import unnamed.ExperimentFlags

class IsOrganizationUpdateAvailableUseCase(
    dispatchers: CoroutineDispatchers,
    private val getPersonalOrganizationsUseCase: GetPersonalOrganizationsUseCase,
    private val currentOrganizationUseCase: GetCurrentOrganizationUseCase,
    private val experimentConfig: ExperimentConfig,
    private val chatInfoUseCase: GetChatInfoUseCase
) : SimpleFlowUseCase<com.yandex.messaging.ChatRequest, Boolean>(dispatchers.default()) {

    override fun createFlow(params: ChatRequest): Flow<Boolean> {
        // The flag is checked only when the flow is built.
        if (!ExperimentFlags.isOrganizationUpdateEnabled(experimentConfig)) return flowOf(false)

        val orgsFlow = getPersonalOrganizationsUseCase.execute(Unit).distinctUntilChanged()
        val currentOrgFlow = currentOrganizationUseCase.execute(Unit)

        // No value comes out until all three flows have emitted; a chat that is not editable or is
        // locked always gives false.
        return combine(
            orgsFlow,
            currentOrgFlow,
            chatInfoUseCase.execute(params)
        ) { orgs, currentOrg, chatInfo ->

            if (!chatInfo.organizationEditable || chatInfo.organizationLocked) return@combine false

            // Offered only while no organization is selected and personal organizations exist
            when (currentOrg) {
                // Example: with no organization selected and two personal organizations this
                // yields true; with an empty list, false.
                PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID -> orgs.isNotEmpty()

                else -> false
            }
        }.distinctUntilChanged()
    }
}
