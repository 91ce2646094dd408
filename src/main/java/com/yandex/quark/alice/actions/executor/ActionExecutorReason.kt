package com.yandex.quark.alice.actions.executor

import com.yandex.quark.errors.QuarkError

/** Why an action could not be executed. */
sealed class ActionExecutorReason : QuarkError.InternalClientError.AbstractReason {
    object NotYetReadyToExecuteAction : ActionExecutorReason()
}
