/*
 * Holds the inputs used to create an intent for an account that is not authorized: a theme, login
 * properties, a message and a uid. The builder interface extends the read-only one, so a builder
 * can be read while it is being filled, and its setters return the builder for chaining.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties

interface AccountNotAuthorizedPropertiesApi {

    val theme: PassportTheme

    val loginProperties: PassportLoginProperties

    val message: String

    val uid: PassportUid

    interface AccountNotAuthorizedPropertiesBuilder : AccountNotAuthorizedPropertiesApi {

        fun build(): AccountNotAuthorizedPropertiesApi

        fun setTheme(theme: PassportTheme): AccountNotAuthorizedPropertiesBuilder

        fun setLoginProperties(loginProperties: PassportLoginProperties): AccountNotAuthorizedPropertiesBuilder

        fun setMessage(message: String): AccountNotAuthorizedPropertiesBuilder

        fun setUid(uid: PassportUid): AccountNotAuthorizedPropertiesBuilder

        companion object BuilderFactory {
            /**
             * Each call returns a new AccountNotAuthorizedProperties.Builder, so separate callers
             * never share one builder.
             */
            fun createBuilder(): AccountNotAuthorizedPropertiesBuilder {
                return AccountNotAuthorizedProperties.Builder()
            }
        }
    }
}
