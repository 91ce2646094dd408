package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** The SDK's long-lived coroutine scopes. */
interface CoroutineScopes {
    /** Work that outlives its caller; one failure does not cancel the rest. */
    fun applicationScope(): CoroutineScope
}

class CoroutineScopesImpl(coroutineDispatchers: CoroutineDispatchersImpl) : CoroutineScopes {
    private val applicationScope = CoroutineScope(SupervisorJob() + coroutineDispatchers.default)

    override fun applicationScope(): CoroutineScope = applicationScope
}
