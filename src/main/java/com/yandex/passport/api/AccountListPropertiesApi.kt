package com.yandex.passport.api

import com.yandex.passport.internal.properties.AccountListProperties

interface AccountListPropertiesApi {

    fun getShowMode(): AccountListShowMode

    fun getBranding(): AccountListBranding

    fun isEditable(): Boolean

    fun isSearchVisible(): Boolean

    /**
     * The builder extends the read API, so the values set so far stay readable before build().
     */
    interface AccountListPropertiesBuilder : AccountListPropertiesApi {

        fun setBranding(branding: AccountListBranding)

        /**
         * Determines whether additional actions of editing the account list are allowed.
         *
         * @param editable true to allow actions on editing accounts, false to disable them.
         */
        fun setEditable(editable: Boolean)

        /**
         * Sets the account list show mode.
         *
         * @param mode to set.
         */
        fun setShowMode(mode: AccountListShowMode)

        fun build(): AccountListPropertiesApi

        /**
         * Returns a builder for further changes instead of a built properties object.
         */
        fun toBuilder(): AccountListPropertiesBuilder

        companion object BuilderFactory {
            fun createBuilder(): AccountListPropertiesBuilder {
                // Returns a new AccountListProperties.Builder on every call.
                return AccountListProperties.Builder()
            }
        }
    }
}
