/*
 * Emits whether a thread list can be shown. It emits a single false when the config says threads
 * are unavailable, and otherwise emits true while the observed thread count is above zero.
 */
package com.yandex.messaging.domain.threads

import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.domain.callWithUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import unnamed.CoroutineDispatchers
import unnamed.ThreadConfig

class CanShowThreadListUseCase(
    private val threadConfig: ThreadConfig,
    dispatchers: CoroutineDispatchers,
    private val getThreadCountUseCase: GetThreadCountUseCase,
) : SimpleFlowUseCase<Unit, Boolean>(dispatchers.useCaseDispatcher()) {

    override fun createFlow(params: Unit): Flow<Boolean> {
        if (!threadConfig.isThreadsAvailable()) return flowOf(false)

        // Counts moving from 3 to 5 emit nothing new; only crossings of zero change the result.
        return getThreadCountUseCase.callWithUnit()
            .map { it > 0 }
            .distinctUntilChanged()
    }
}
