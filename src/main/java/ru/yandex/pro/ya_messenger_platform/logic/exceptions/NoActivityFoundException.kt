package ru.yandex.pro.ya_messenger_platform.logic.exceptions

internal class NoActivityFoundException : MessengerException(
    "No activity attached to the plugin",
    ExceptionCode.NoActivityFound
)
