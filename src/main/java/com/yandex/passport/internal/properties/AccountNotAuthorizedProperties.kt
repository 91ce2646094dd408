package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountNotAuthorizedPropertiesApi
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid

/**
 * The "sign in again" prompt for an account whose token was revoked.
 */
class AccountNotAuthorizedProperties(
    override val uid: PassportUid,
    override val theme: PassportTheme,
    override val message: String,
    override val loginProperties: PassportLoginProperties,
) : AccountNotAuthorizedPropertiesApi {

    class Builder : AccountNotAuthorizedPropertiesApi.AccountNotAuthorizedPropertiesBuilder {
        private var _uid: PassportUid? = null
        private var _theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM
        private var _message: String? = null
        private var _loginProperties: PassportLoginProperties? = null

        override val theme: PassportTheme get() = _theme
        override val loginProperties: PassportLoginProperties
            get() = _loginProperties ?: throw IllegalStateException("loginProperties not set")
        override val message: String get() = _message.orEmpty()
        override val uid: PassportUid get() = _uid ?: throw IllegalStateException("uid not set")

        override fun setTheme(theme: PassportTheme) = apply { _theme = theme }
        override fun setLoginProperties(loginProperties: PassportLoginProperties) = apply { _loginProperties = loginProperties }
        override fun setMessage(message: String) = apply { _message = message }
        override fun setUid(uid: PassportUid) = apply { _uid = uid }
        override fun build(): AccountNotAuthorizedPropertiesApi = AccountNotAuthorizedProperties(uid, theme, message, loginProperties)
    }
}
