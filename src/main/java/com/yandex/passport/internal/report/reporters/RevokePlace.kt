/*
 * Names the place where a master token was revoked and gives each one a text built from its
 * constant name.
 */
package com.yandex.passport.internal.report.reporters

enum class RevokePlace {
    UNKNOWN,
    REMOVE_ACCOUNT_API,
    SSO_ACCOUNT_SYNC,
    DELETE_ACCOUNT_USE_CASE,
    AUTHENTICATOR,
    Rotation,
    Quarantine;

    /**
     * For example, Rotation yields "Master token revoked. Place: Rotation."
     */
    val description: String
        get() = "Master token revoked. Place: ${name}."

}
