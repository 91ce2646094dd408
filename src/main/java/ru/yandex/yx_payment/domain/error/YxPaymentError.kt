/*
 * Fixed error replies for the payment channel. Each case is a single shared object with a fixed
 * code and a readable message, so the same error is always the same instance and can be matched by
 * identity or in a when.
 */
package ru.yandex.yx_payment.domain.error

/** The errors the payment channel answers Dart with: a code and a message. */
sealed class YxPaymentError(val code: String, val message: String) {
    object EmptyArgumentsError : YxPaymentError("EMPTY_ARGUMENTS", "The payment SDK could not be created from the arguments")
    object ParseArgumentsError : YxPaymentError("PARSE_ARGUMENTS", "The arguments could not be parsed")
    object InvalidArgumentsError : YxPaymentError("INVALID_ARGUMENTS", "The arguments are not valid for this call")
    object UninitializedError : YxPaymentError("UNINITIALIZED", "The payment SDK is not initialized: call init_sdk first")
    object NoActivityError : YxPaymentError("NO_ACTIVITY", "No activity is attached to start the payment screen")
    object ActivityAlreadyStartedError : YxPaymentError("ACTIVITY_ALREADY_STARTED", "A payment screen is already open")
}
