/*
 * Labels naming which parameter set an undefined environment belonged to.
 */
package ru.yandex.pro.ya_messenger_platform.logic.exceptions

internal enum class EnvironmentFor(val string: String) {
    InitMessengerParams("init messenger params"),
    PassportParams("passport params"),
}
