/*
 * Four states of an account upgrade: not needed, needed, skipped, required.
 */
package com.yandex.passport.api

enum class PassportAccountUpgradeStatus {

    NOT_NEEDED,

    NEEDED,

    SKIPPED,

    REQUIRED
}
