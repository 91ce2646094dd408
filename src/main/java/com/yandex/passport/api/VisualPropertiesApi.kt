package com.yandex.passport.api

import com.yandex.passport.internal.properties.VisualProperties
import androidx.annotation.Keep

interface VisualPropertiesApi {

    val accountListProperties: AccountListPropertiesApi?

    fun getTitle(): String?

    fun getSubtitle(): String?

    fun isCloseButtonVisible(): Boolean

    fun getButtonText(): String?

    fun getTheme(): PassportProgressOptions

    fun getDescription(): String?

    fun isLogoVisible(): Boolean

    fun isSocialVisible(): Boolean

    fun isAnimated(): Boolean

    fun getIdentifierHintVariant(): PassportIdentifierHintVariant

    fun getFooter(): String?

    fun isRoundedCorners(): Boolean

    fun isPreferLogin(): Boolean

    fun isFullscreen(): Boolean

    /** Whether the screen offers no sign-in (only registration). */
    val isAuthDisabled: Boolean

    /** The text the name screen shows a registration; none: the screen's own. */
    val registrationMessage: String?
        get() = null

    /** Whether the account list marks Plus accounts; no builder sets it. */
    val plusProperties: PassportPlusProperties
        get() = PassportPlusProperties()

    /**
     * The builder also implements the read API, so current values can be read before build().
     */
    interface VisualPropertiesBuilder : VisualPropertiesApi {

        /**
         * Narrows the read-only property to a mutable one for the builder.
         */
        override var accountListProperties: AccountListPropertiesApi?

        fun setAccountListProperties(accountListProperties: AccountListPropertiesApi?): VisualPropertiesBuilder

        fun setTheme(theme: PassportProgressOptions)

        /**
         * @param visible true to show the social logins, false to hide them.
         */
        fun setSocialVisible(visible: Boolean)

        /**
         * @param prefer true to prefer log in.
         */
        fun setPreferLogin(prefer: Boolean): VisualPropertiesBuilder
        fun setFullscreen(fullscreen: Boolean): VisualPropertiesBuilder

        fun build(): VisualPropertiesApi

        fun copy(): VisualPropertiesBuilder

        @Keep
        fun reset(): VisualPropertiesBuilder

        companion object BuilderFactory {
            /**
             * Returns a new VisualProperties.Builder on every call, so builders are never shared
             * between callers.
             */
            fun createBuilder(): VisualPropertiesBuilder {
                return VisualProperties.Builder()
            }
        }
    }
}
