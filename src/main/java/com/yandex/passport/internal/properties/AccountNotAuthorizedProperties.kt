/*
 * Holds the settings of the prompt that asks to sign an account in again. It is either built
 * through the public builder or read back from an activity's bundle. The builder keeps its values
 * in nullable fields, and build() passes it to from(), which copies the values into this class and
 * converts the uid and login properties to the internal types. toBundle() and fromBundle() carry
 * the same four values under the companion's keys.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountNotAuthorizedPropertiesApi
import com.yandex.passport.api.PassportLoginProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import android.os.Bundle
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid

/**
 * The "sign in again" prompt for an account whose token was revoked.
 */
class AccountNotAuthorizedProperties(
    override val uid: Uid,
    override val theme: PassportTheme,
    override val message: String,
    override val loginProperties: LoginProperties,
) : AccountNotAuthorizedPropertiesApi {

    /**
     * The uid's own keys are merged into the top level of the bundle, which is where fromBundle
     * reads them back with Uid.fromBundle. The login properties are nested under their own key.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putAll(uid.toBundle())
        putString(KEY_THEME, theme.name)
        putString(KEY_MESSAGE, message)
        putBundle(KEY_LOGIN_PROPERTIES, loginProperties.toBundle())
    }

    class Builder : AccountNotAuthorizedPropertiesApi.AccountNotAuthorizedPropertiesBuilder {
        private var _uid: PassportUid? = null
        private var _theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM
        private var _message: String? = null
        private var _loginProperties: PassportLoginProperties? = null

        /**
         * Reading uid or loginProperties before its setter has run throws, so build() fails unless
         * both were set. The message defaults to an empty string and the theme to FOLLOW_SYSTEM.
         */
        override val theme: PassportTheme get() = _theme
        override val loginProperties: PassportLoginProperties
            get() = _loginProperties ?: throw IllegalStateException("loginProperties not set")
        override val message: String get() = _message.orEmpty()
        override val uid: PassportUid get() = _uid ?: throw IllegalStateException("uid not set")

        override fun setTheme(theme: PassportTheme) = apply { _theme = theme }
        override fun setLoginProperties(loginProperties: PassportLoginProperties) = apply { _loginProperties = loginProperties }
        override fun setMessage(message: String) = apply { _message = message }
        override fun setUid(uid: PassportUid) = apply { _uid = uid }
        override fun build(): AccountNotAuthorizedPropertiesApi = from(this)
    }

    companion object {
        private const val KEY_THEME = "passport-theme"
        private const val KEY_MESSAGE = "passport-message"
        private const val KEY_LOGIN_PROPERTIES = "passport-login-properties"

        /**
         * An instance of this class is returned unchanged; any other implementation is copied into
         * a new one.
         */
        @JvmStatic
        fun from(properties: AccountNotAuthorizedPropertiesApi): AccountNotAuthorizedProperties =
            properties as? AccountNotAuthorizedProperties ?: AccountNotAuthorizedProperties(
                Uid.from(properties.uid), properties.theme, properties.message, LoginProperties.from(properties.loginProperties)
            )

        /** A bundle without a uid fails. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountNotAuthorizedProperties = AccountNotAuthorizedProperties(
            uid = Uid.fromBundle(bundle) ?: throw IllegalArgumentException("no uid"),
            theme = bundle.getString(KEY_THEME)?.let { PassportTheme.valueOf(it) } ?: PassportTheme.FOLLOW_SYSTEM,
            message = bundle.getString(KEY_MESSAGE).orEmpty(),
            loginProperties = LoginProperties.fromBundle(bundle.getBundle(KEY_LOGIN_PROPERTIES) ?: Bundle()),
        )

        /**
         * Built only from fixed values: production uid 0, the system theme, an empty message and
         * login properties read from an empty bundle.
         */
        @JvmStatic
        fun default(): AccountNotAuthorizedProperties = AccountNotAuthorizedProperties(
            Uid.create(Environment.PRODUCTION, 0), PassportTheme.FOLLOW_SYSTEM, "", LoginProperties.fromBundle(Bundle())
        )
    }
}
