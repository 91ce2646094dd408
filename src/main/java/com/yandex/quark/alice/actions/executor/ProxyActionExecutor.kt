/*
 * Forwards each action to the executor the provider yields at call time and turns a missing
 * executor into an internal client error.
 */
package com.yandex.quark.alice.actions.executor

import com.yandex.quark.alice.actions.Action
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.errors.internalClientError
import com.yandex.quark.utils.Provider
import com.yandex.quark.utils.Result

class ProxyActionExecutor(private val actualActionExecutorProvider: Provider<ActionExecutor?>) :
    ActionExecutor {

    override fun executeAction(action: Action): Result<Unit, QuarkError> {
        // The provider is called on every execution, so an executor that becomes available later
        // is used from then on.
        return actualActionExecutorProvider()?.executeAction(action) ?: internalClientError(
            ActionExecutorReason.NotYetReadyToExecuteAction,
            "Quark not initialized to execute action $action"
        )
    }

}
