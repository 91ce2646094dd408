/*
 * Carries a user menu command string that may be null; as a data class, instances compare by that
 * string.
 */
package com.yandex.passport.api

data class UserMenuCommand(
    val command: String?,
)
