/*
 * Lists the reasons an internal client error can carry. Each reason is a singleton object that
 * prints as its simple class name, e.g. AliceNotReady.
 */
package com.yandex.quark.alice.errors

import com.yandex.quark.errors.QuarkError

/** Reasons of the SDK's internal client errors. */
sealed class Reason : QuarkError.InternalClientError.AbstractReason {
    object AliceFailedToAddListener : Reason()
    object AliceFailedToConnect : Reason()
    object AliceFailedToRemoveListener : Reason()
    object AliceNotReady : Reason()
    object FailedToCallAuthorizationUrl : Reason()
    object FailedToSetLocation : Reason()
    object NativeCallError : Reason()
    /**
     * This is a separate object from ActionExecutorReason.NotYetReadyToExecuteAction, despite the
     * same name, so the two never compare equal.
     */
    object NotYetReadyToExecuteAction : Reason()
    object SubsequentInit : Reason()

    override fun toString(): String = javaClass.simpleName
}
