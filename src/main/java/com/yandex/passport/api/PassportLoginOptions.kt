package com.yandex.passport.api

/**
 * What a finished sign-in hands back: the account and how it signed in.
 */
class PassportLoginOptions(
    val uid: PassportUid,
    val account: PassportAccountInfo?,
    val loginAction: PassportLoginAction,
    val additionalActionResponse: AdditionalActionResponse?
) {
    class Builder(
        private val uid: PassportUid,
        private val account: PassportAccountInfo?,
        private val loginAction: PassportLoginAction,
        private val additionalActionResponse: AdditionalActionResponse?
    ) {
        fun build(): PassportLoginOptions = PassportLoginOptions(uid, account, loginAction, additionalActionResponse)
    }
}
