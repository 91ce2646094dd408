/*
 * Runs one directive, given as a JSON string, in a dialog context and returns success or an Alice
 * capability error. Options default to a new default ExecuteActionOptions, so callers may leave
 * them out.
 */
package com.yandex.quark.contracts.internal.alice.directive

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.contracts.internal.alice.action.ExecuteActionOptions
import com.yandex.quark.contracts.internal.alice.dialog.DialogSessionContext
import com.yandex.quark.contracts.internal.alice.errors.internal.AliceCapabilityError
import com.yandex.quark.utils.Result

@InternalApi
interface JsonDirectiveExecutor {
    operator fun invoke(
        jsonDirective: String,
        dialogSessionContext: DialogSessionContext,
        options: ExecuteActionOptions = ExecuteActionOptions()
    ): Result<Unit, AliceCapabilityError>
}
