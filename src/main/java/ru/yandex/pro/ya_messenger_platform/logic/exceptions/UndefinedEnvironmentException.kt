/*
 * Raised for an unknown environment name, and the message also says which parameter set held it.
 */
package ru.yandex.pro.ya_messenger_platform.logic.exceptions

internal class UndefinedEnvironmentException(
    environment: String,
    environmentFor: EnvironmentFor
) : MessengerException(
    "Undefined environment \"$environment\" for ${environmentFor.string}",
    ExceptionCode.UndefinedEnvironment
)
