package com.yandex.quark.alice.actions.executor

import com.yandex.quark.alice.actions.Action
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Provider
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

/**
 * Interface of executor of actions.
 * Each [Action] has effect of some kind.
 */
interface ActionExecutor {
    /**
     * Returns a Result instead of throwing, so a failed or not-yet-possible execution is reported
     * to the caller as a QuarkError.
     */
    fun executeAction(action: Action): Result<Unit, QuarkError>

    companion object {
        // Has no effect: every action is reported as success, so callers cannot tell it apart from
        // a real executor.
        val NULL = object : ActionExecutor {
            override fun executeAction(action: Action): Result<Unit, QuarkError> = ok()
        }

        /**
         * Returns an executor that delegates to the provided one and returns an error when
         * there is no actual [ActionExecutor]
         */
        fun proxy(actionExecutorProvider: Provider<ActionExecutor?>): ActionExecutor {
            return ProxyActionExecutor(actionExecutorProvider)
        }
    }
}
