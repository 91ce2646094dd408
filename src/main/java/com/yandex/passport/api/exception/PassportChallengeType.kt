package com.yandex.passport.api.exception

/**
 * What the user must confirm before the action is allowed.
 */
enum class PassportChallengeType {
    NUMBER,
    PASSWORD
}
