package com.yandex.passport.internal.properties

import com.yandex.passport.api.WebAmPropertiesApi

/**
 * Settings of the web sign-in page.
 */
open class WebAmProperties internal constructor(
    @JvmField protected var socialEnabled: Boolean = true,
    @JvmField protected var showBackButton: Boolean = true,
    @JvmField protected var showCloseButton: Boolean = true,
    @JvmField protected var hostUrl: String = "",
    @JvmField protected var mailEnabled: Boolean = true,
    @JvmField protected var phoneEnabled: Boolean = true,
) : WebAmPropertiesApi {
    override fun isSocialEnabled(): Boolean = socialEnabled
    override fun isShowBackButton(): Boolean = showBackButton
    override fun isShowCloseButton(): Boolean = showCloseButton
    override fun getHostUrl(): String = hostUrl
    override fun isMailEnabled(): Boolean = mailEnabled
    override fun isPhoneEnabled(): Boolean = phoneEnabled

    class Builder : WebAmProperties(), WebAmPropertiesApi.WebAmPropertiesBuilder {
        override fun setSocialEnabled(socialEnabled: Boolean) { this.socialEnabled = socialEnabled }
        override fun build(): WebAmPropertiesApi =
            WebAmProperties(socialEnabled, showBackButton, showCloseButton, hostUrl, mailEnabled, phoneEnabled)
    }
}
