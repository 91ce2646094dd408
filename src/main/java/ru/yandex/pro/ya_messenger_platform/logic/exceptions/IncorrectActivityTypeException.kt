package ru.yandex.pro.ya_messenger_platform.logic.exceptions

internal class IncorrectActivityTypeException : MessengerException(
    "The host activity is not a FragmentActivity",
    ExceptionCode.IncorrectActivityTypeException
)
