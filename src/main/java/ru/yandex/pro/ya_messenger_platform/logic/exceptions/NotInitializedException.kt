package ru.yandex.pro.ya_messenger_platform.logic.exceptions

internal class NotInitializedException : MessengerException(
    "Messenger is not initialized",
    ExceptionCode.NotInitialized
)
