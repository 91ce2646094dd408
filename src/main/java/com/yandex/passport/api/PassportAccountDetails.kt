/*
 * Exposes the read-only details of a single account, identified by its uid.
 */
package com.yandex.passport.api

interface PassportAccountDetails {

    val uid: PassportUid

    val login: String

    val accountType: PassportAccountType

    val isPrimary: Boolean

    val isLoginable: Boolean
}
