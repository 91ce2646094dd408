/*
 * Builds a flow of badge lists for one user. When the experiment is off it emits a single empty
 * list. Otherwise it resolves the personal guid once, waits for the user component, and combines
 * the user's private chat info with their employee info. Each combined pair becomes a guest badge,
 * an organization-name badge and a chat-guest badge, in that order.
 */
package com.yandex.messaging.domain

import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase
import com.yandex.messaging.domain.personal.organization.employee.GetEmployeeInfoUseCase
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.awaitUserComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import unnamed.ChatBadge
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.ChatRequests
import unnamed.isUserBadgesEnabled

class GetUserBadgesUseCase(
    private val personalGuidUseCase: GetPersonalGuidUseCase,
    coroutineDispatchers: CoroutineDispatchers,
    private val employeeInfoUseCase: GetEmployeeInfoUseCase,
    private val experimentConfig: ExperimentConfig,
    private val userScopeBridge: UserComponentBinder,
    private val chatInfoUseCase: GetChatInfoUseCase
) : SimpleFlowUseCase<GetUserBadgesUseCase.Params, List<ChatBadge>>(coroutineDispatchers.io) {
    data class Params(
        val userId: String,
        val ignoreYourself: Boolean = false,
        val withOrganizationName: Boolean = true
    )

    override fun createFlow(params: Params): Flow<List<ChatBadge>> {
        if (!experimentConfig.isUserBadgesEnabled) {
            return flowOf(emptyList())
        }

        /**
         * The upstream emits exactly one guid, so the transformLatest body runs once and its inner
         * flow keeps running for the life of the collector.
         */
        return flow { this.emit(executeSuspend(personalGuidUseCase)) }
            .transformLatest { personalGuid ->
                if (personalGuid == params.userId && params.ignoreYourself) {
                    // Viewing your own profile with ignoreYourself set yields one empty list and
                    // completes.
                    emitAll(flowOf(emptyList()))
                } else {
                    // Suspends until the user component exists; its currentOrganization is read
                    // again on every combined emission.
                    val component = userScopeBridge.awaitUserComponent()
                    val employeeInfoFlow = employeeInfoUseCase.load(
                        GetEmployeeInfoUseCase.Params(params.userId)
                    )
                    val chatInfoFlow = chatInfoUseCase.execute(ChatRequests.createPrivateChat(params.userId))

                    // Combine emits only after both flows have produced a value, then again
                    // whenever either one updates.
                    emitAll(
                        combine(chatInfoFlow, employeeInfoFlow) { chatInfo, employeeInfo ->
                            buildList {
                                //Гость для организации
                                if (employeeInfo?.isGuest == true) {
                                    add(ChatBadge.UserGuestBadge())
                                }

                                //В другой организации
                                val orgNameForTitle = employeeInfo?.organizationName
                                val userOrgId = employeeInfo?.organizationId
                                val thisOrgId = component.currentOrganization.id

                                // Вычисляем, принадлежит ли пользователь к текущей организации, на основе информации из двух источников
                                val userInThisOrg = when {
                                    // A shown organization name counts as membership regardless of
                                    // IDs. For example, name "X" with organization 5 and current
                                    // organization 7 gives only the text badge and no guest badge.
                                    orgNameForTitle != null && params.withOrganizationName -> {
                                        add(ChatBadge.TextBadge(orgNameForTitle))
                                        true
                                    }

                                    // With the name known but hidden, membership is decided by ID
                                    // equality alone, so a null user organization ID counts as
                                    // outside whenever the current ID is non-null.
                                    orgNameForTitle != null -> {
                                        userOrgId == thisOrgId
                                    }

                                    userOrgId != null && userOrgId != thisOrgId -> {
                                        false
                                    }

                                    // With no organization data at all, the chat's own guest flag
                                    // decides.
                                    chatInfo.isGuest -> {
                                        false
                                    }

                                    else -> {
                                        // Если информации нет, считаем, что пользователь в нашей организации
                                        true
                                    }
                                }

                                //Гость для чата
                                if (!userInThisOrg) {
                                    add(ChatBadge.GuestBadge())
                                }
                            }
                        }
                            .distinctUntilChanged()
                    )
                }
            }
    }
}
