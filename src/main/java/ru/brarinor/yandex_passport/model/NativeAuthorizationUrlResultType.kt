/*
 * Lists the outcomes of getting a native authorization URL, each tied to the string sent as its
 * value.
 */
package ru.brarinor.yandex_passport.model

import unnamed.ChannelValueEnum

enum class NativeAuthorizationUrlResultType(override val value: String) : ChannelValueEnum {
    Success("success"),
    NetworkError("networkError"),
    AccountNotFoundError("accountNotFoundError"),
    AccountNotAuthorizedError("accountNotAuthorizedError"),
    AnotherError("anotherError")
}
