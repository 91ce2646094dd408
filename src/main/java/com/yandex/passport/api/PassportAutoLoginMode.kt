/*
 * Whether auto-login needs exactly one account or accepts one or more.
 */
package com.yandex.passport.api

enum class PassportAutoLoginMode {
    EXACTLY_ONE_ACCOUNT,
    ONE_OR_MORE_ACCOUNT,
}
