package ru.yandex.mt.antirobot

/**
 * Server is hopelessly broken
 */
internal class ServerNonFunctionalException(message: String) : ServerException(message)
