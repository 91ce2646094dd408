/*
 * Sealed hierarchy of errors, each carrying a message; as data classes, the cases compare by
 * value.
 */
package com.yandex.quark.errors

sealed class QuarkError(open val message: String) {

    data class ServerError(override val message: String) : QuarkError(message)

    /**
     * There is no access to network.
     */
    data class NoConnection(override val message: String) : QuarkError(message)

    data class InsufficientPermission(override val message: String) : QuarkError(message)

    /**
     * Possible developer errors.
     */
    data class InternalClientError(
        val reason: AbstractReason,
        override val message: String
    ) : QuarkError(message) {
        /**
         * Empty marker interface, so separate sealed types such as OknyxReason can supply reasons.
         */
        interface AbstractReason
    }
}
