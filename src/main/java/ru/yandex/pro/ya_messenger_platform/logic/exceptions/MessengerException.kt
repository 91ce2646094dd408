/*
 * Base for messenger errors, pairing a readable message with a fixed code string.
 */
package ru.yandex.pro.ya_messenger_platform.logic.exceptions

internal abstract class MessengerException(
    message: String,
    private val exceptionCode: ExceptionCode
) : Exception(message) {

    val exceptionCodeString: String
        get() = exceptionCode.string

}
