/*
 * Extends the action executor with a variant that takes options. The one-argument call forwards to
 * it with default options.
 */
package com.yandex.quark.contracts.internal.alice.action

import com.yandex.quark.alice.actions.Action
import com.yandex.quark.alice.actions.executor.ActionExecutor
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

@InternalApi
public interface InternalActionExecutor : ActionExecutor {

    override fun executeAction(action: Action): Result<Unit, QuarkError> {
        return executeAction(action, ExecuteActionOptions())
    }

    public fun executeAction(action: Action, options: ExecuteActionOptions): Result<Unit, QuarkError>

    public companion object {
        // Returns a new anonymous instance on each call. It overrides only the two-argument
        // method, so both calls end in ok() without running anything.
        public fun dummy(): InternalActionExecutor {
            return object : InternalActionExecutor {
                override fun executeAction(
                    action: Action,
                    options: ExecuteActionOptions
                ): Result<Unit, QuarkError> = ok()
            }
        }
    }
}
