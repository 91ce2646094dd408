/*
 * Builds the badge list for a chat by combining the current user's employee info with the chat's
 * info. It emits a new list whenever either source changes, and emits a single empty list when the
 * experiment is off.
 */
package com.yandex.messaging.domain

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.personal.organization.employee.GetPersonalEmployeeInfoUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import unnamed.ChatBadge
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.Experiments

class GetChatBadgesUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val chatInfoUseCase: GetChatInfoUseCase,
    private val personalEmployeeInfoUseCase: GetPersonalEmployeeInfoUseCase,
    private val experimentConfig: ExperimentConfig
) : SimpleFlowUseCase<ChatRequest, List<ChatBadge>>(coroutineDispatchers.backgroundDispatcher()) {

    override fun createFlow(chatRequest: ChatRequest): Flow<List<ChatBadge>> {
        // Badges are shown only when the experiment is enabled.
        if (!Experiments.isChatBadgesEnabled(experimentConfig)) {
            return flowOf(emptyList())
        }
        // combine emits nothing until both flows have produced at least one value.
        return personalEmployeeInfoUseCase.load(Unit)
            .combine(chatInfoUseCase.execute(chatRequest)) { selfInfo, chatInfo ->
                buildList {
                    if (chatInfo.isOrganization && !chatInfo.isSameOrganization) {
                        add(ChatBadge.External())
                    }
                    // Requires the same organization, so External and Organization are never both
                    // added. It applies when the user has no employee info or is a guest.
                    if (chatInfo.isOrganization && chatInfo.isSameOrganization && (selfInfo == null || selfInfo.isGuest)) {
                        add(ChatBadge.Organization())
                    }
                    // Verified does not depend on the organization checks and is added last, so a
                    // list such as [External, Verified] is possible.
                    if (chatInfo.isVerified) {
                        add(ChatBadge.Verified())
                    }
                }
            }
    }
}
