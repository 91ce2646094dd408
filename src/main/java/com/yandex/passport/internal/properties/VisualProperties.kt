/*
 * Holds the sign-in screen's look: the account list, the progress options and three flags are
 * stored, and every other getter answers a fixed value. The Builder is itself a VisualProperties
 * whose setters change those five fields. build() copies their current values into a new
 * VisualProperties, so changing the builder afterwards leaves built objects as they were.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountListPropertiesApi
import com.yandex.passport.api.PassportIdentifierHintVariant
import com.yandex.passport.api.PassportProgressOptions
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.api.VisualPropertiesApi

/**
 * How the sign-in screen looks.
 */
open class VisualProperties internal constructor(
    override var accountListProperties: AccountListPropertiesApi? = null,
    @JvmField protected var progress: PassportProgressOptions = DefaultProgress,
    @JvmField protected var socialVisible: Boolean = true,
    @JvmField protected var preferLogin: Boolean = false,
    @JvmField protected var fullscreen: Boolean = false,
) : VisualPropertiesApi {
    override fun getTitle(): String? = null
    override fun getSubtitle(): String? = null
    override fun isCloseButtonVisible(): Boolean = true
    override fun getButtonText(): String? = null
    /**
     * Answers the progress options, not a colour theme: DefaultProgress until the Builder's
     * setTheme replaces it.
     */
    override fun getTheme(): PassportProgressOptions = progress
    override fun getDescription(): String? = null
    override fun isLogoVisible(): Boolean = true
    override fun isSocialVisible(): Boolean = socialVisible
    override fun isAnimated(): Boolean = true
    override fun getIdentifierHintVariant(): PassportIdentifierHintVariant = PassportIdentifierHintVariant.LOGIN_OR_PHONE
    override fun getFooter(): String? = null
    override fun isRoundedCorners(): Boolean = true
    override fun isPreferLogin(): Boolean = preferLogin
    override fun isFullscreen(): Boolean = fullscreen
    override val isAuthDisabled: Boolean = false

    class Builder : VisualProperties(), VisualPropertiesApi.VisualPropertiesBuilder {
        override fun setAccountListProperties(accountListProperties: AccountListPropertiesApi?) = apply {
            this.accountListProperties = accountListProperties
        }
        /**
         * Unlike the apply-style setters around them, this and setSocialVisible return nothing, so
         * they can't be chained.
         */
        override fun setTheme(theme: PassportProgressOptions) { progress = theme }
        override fun setSocialVisible(visible: Boolean) { socialVisible = visible }
        override fun setPreferLogin(prefer: Boolean) = apply { preferLogin = prefer }
        override fun setFullscreen(fullscreen: Boolean) = apply { this.fullscreen = fullscreen }
        override fun build(): VisualPropertiesApi =
            VisualProperties(accountListProperties, progress, socialVisible, preferLogin, fullscreen)
        /**
         * A new Builder holding the same five values; the account list object is shared by
         * reference, not duplicated.
         */
        override fun copy(): VisualPropertiesApi.VisualPropertiesBuilder = Builder().also {
            it.accountListProperties = accountListProperties
            it.progress = progress
            it.socialVisible = socialVisible
            it.preferLogin = preferLogin
            it.fullscreen = fullscreen
        }
        /**
         * Leaves this builder untouched and returns a new Builder at the constructor defaults:
         * DefaultProgress, social shown, prefer-login and fullscreen off, and no account list.
         */
        override fun reset(): VisualPropertiesApi.VisualPropertiesBuilder = Builder()
    }
}

/**
 * The progress look used until the host app sets one.
 */
internal object DefaultProgress : PassportProgressOptions {
    override val isVisible: Boolean = true
    override val background: ProgressBackground = ProgressBackground.Default
    override val animation: ProgressAnimation = ProgressAnimation.Default
    override val size: ProgressSize = ProgressSize.Default
}
