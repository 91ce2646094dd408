/*
 * Streams the employee record for a user id from whichever user component is currently bound. Each
 * new component from the user component flow replaces the previous subscription, because
 * flatMapLatest cancels the old employee flow and collects the new controller's one. The upstream
 * work runs on the io dispatcher.
 */
package com.yandex.messaging.domain.personal.organization.employee

import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import unnamed.CoroutineDispatchers
import unnamed.EmployeeInfo
import unnamed.FlowLoader

class GetEmployeeInfoUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val userScopeBridge: UserComponentBinder,
) : FlowLoader<GetEmployeeInfoUseCase.Params, EmployeeInfo?> {

    override fun load(params: Params): Flow<EmployeeInfo?> {
        return userScopeBridge.userComponentFlow()
            .flatMapLatest { userComponent ->
                userComponent
                    .employeeController()
                    .getCurrentEmployeeFlow(
                        userId = params.userId,
                        withCurrentOrganizationName = params.withCurrentOrganizationName,
                    )
            }
            .flowOn(dispatchers.io())
    }

    /**
     * withCurrentOrganizationName defaults to false, so callers passing only a user id get the
     * plain lookup.
     */
    data class Params(
        val userId: String,
        val withCurrentOrganizationName: Boolean = false,
    )
}
