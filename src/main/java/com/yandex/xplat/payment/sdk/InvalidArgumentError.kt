/*
 * Card-validation invalid-argument error triggered by the SDK itself, carrying only a message.
 */
package com.yandex.xplat.payment.sdk

class InvalidArgumentError(message: String): ExternalConvertibleError(
    ExternalErrorKind.card_validation_invalid_argument,
    ExternalErrorTrigger.internal_sdk,
    null,
    null,
    message
)
