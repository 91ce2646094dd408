/*
 * Raised when a chat type string matches no known type.
 */
package ru.yandex.pro.ya_messenger_platform.logic.exceptions

internal class UndefinedChatTypeException(
    chatType: String,
) : MessengerException(
    "Undefined chat type \"$chatType\"",
    ExceptionCode.UndefinedChatType
)
