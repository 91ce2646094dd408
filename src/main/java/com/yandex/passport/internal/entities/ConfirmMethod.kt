package com.yandex.passport.internal.entities

/**
 * How the backend confirms a phone number: a code by SMS or by a call (the SMS and call confirmation
 * screens). Sent to the backend as its name.
 */
enum class ConfirmMethod {
    BY_SMS,
    BY_CALL,
}
