/*
 * Raised when a theme string matches no known theme.
 */
package ru.yandex.pro.ya_messenger_platform.logic.exceptions

internal class UndefinedThemeException(
    theme: String,
) : MessengerException(
    "Undefined theme \"$theme\"",
    ExceptionCode.UndefinedTheme
)
