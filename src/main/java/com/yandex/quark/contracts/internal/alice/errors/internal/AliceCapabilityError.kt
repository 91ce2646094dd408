/*
 * Models failures of the Alice capability connection as a closed set of error kinds, each carrying
 * a text message, and converts them to the public QuarkError type. Callers build one of the
 * subclasses and call toQuarkError to pass the failure outward.
 */
package com.yandex.quark.contracts.internal.alice.errors.internal

import com.yandex.quark.alice.errors.Reason
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError

@InternalApi
sealed class AliceCapabilityError(
    val message: String
) {

    class NotConnected : AliceCapabilityError("Alice capability is not connected")

    class FailedToConnect(message: String) : AliceCapabilityError(message)

    class FailedToAddListener(message: String) : AliceCapabilityError(message)

    class FailedToRemoveListener(message: String) : AliceCapabilityError(message)

    class NativeCallError(message: String) : AliceCapabilityError(message)

    /**
     * Every kind becomes an InternalClientError with its own Reason and the same message.
     * NotConnected is reported under the AliceNotReady reason.
     */
    fun toQuarkError(): QuarkError = when (this) {
        is NativeCallError -> QuarkError.InternalClientError(Reason.NativeCallError, message)
        is NotConnected -> QuarkError.InternalClientError(Reason.AliceNotReady, message)
        is FailedToConnect -> QuarkError.InternalClientError(Reason.AliceFailedToConnect, message)
        is FailedToAddListener -> QuarkError.InternalClientError(Reason.AliceFailedToAddListener, message)
        is FailedToRemoveListener -> QuarkError.InternalClientError(Reason.AliceFailedToRemoveListener, message)
    }
}
