/*
 * Lists the token request outcomes: success, a network error or any other error.
 */
package ru.brarinor.yandex_passport.model

import unnamed.ChannelValueEnum

enum class NativeTokenResultType(override val value: String) : ChannelValueEnum {
    Success("success"),
    NetworkError("networkError"),
    AnotherError("anotherError")
}
