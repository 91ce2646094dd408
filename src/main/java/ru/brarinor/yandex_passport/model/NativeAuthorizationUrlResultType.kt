package ru.brarinor.yandex_passport.model

import unnamed.ValueHolder2

/**
 * These strings, not the constant names, are the values callers see.
 */
enum class NativeAuthorizationUrlResultType(override val value: String) : ValueHolder2 {
    Success("success"),
    NetworkError("networkError"),
    AccountNotFoundError("accountNotFoundError"),
    AccountNotAuthorizedError("accountNotAuthorizedError"),
    AnotherError("anotherError")
}
