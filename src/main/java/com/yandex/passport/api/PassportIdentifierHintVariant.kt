/*
 * Which identifier the input hint asks for: login or phone, login, or phone.
 */
package com.yandex.passport.api

enum class PassportIdentifierHintVariant {
    LOGIN_OR_PHONE,
    LOGIN,
    PHONE
}
