package ru.yandex.pro.ya_messenger_platform.logic.exceptions

internal class CoroutineAlreadyStartedException : MessengerException(
    "Coroutine already started",
    ExceptionCode.CoroutineAlreadyStared
)
