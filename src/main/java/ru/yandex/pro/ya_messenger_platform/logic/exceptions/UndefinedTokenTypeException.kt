/*
 * Raised by CloudToken parsing when token_type is neither fcm nor hms.
 */
package ru.yandex.pro.ya_messenger_platform.logic.exceptions

internal class UndefinedTokenTypeException(
    tokenType: String,
) : MessengerException(
    "Undefined token type \"$tokenType\"",
    ExceptionCode.UndefinedTokenType
)
