/*
 * Streams the employee record of the personal account. It first resolves the personal guid through
 * GetPersonalGuidUseCase, then follows the current user component's employee controller for that
 * guid. The guid lookup and the upstream subscriptions run on the io dispatcher.
 */
package com.yandex.messaging.domain.personal.organization.employee

import com.yandex.messaging.domain.executeSuspend
import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.suspend.extensions.userComponentFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import unnamed.CoroutineDispatchers
import unnamed.EmployeeInfo
import unnamed.FlowLoader

class GetPersonalEmployeeInfoUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val userScopeBridge: UserComponentBinder,
    private val getPersonalGuidUseCase: GetPersonalGuidUseCase,
) : FlowLoader<Unit, EmployeeInfo?> {
    override fun load(params: Unit): Flow<EmployeeInfo?> {
        // The guid is fetched once per collection inside this cold flow. flatMapLatest then
        // switches to a fresh employee flow whenever the user component changes, cancelling the
        // previous one.
        return flow { emit(executeSuspend(getPersonalGuidUseCase)) }
            .flatMapLatest { personalGuid ->
                userScopeBridge.userComponentFlow()
                    .flatMapLatest { userComponent ->
                        userComponent.employeeController()
                            .getCurrentEmployeeFlow(personalGuid)
                    }
            }
            .flowOn(dispatchers.io())
    }
}
