package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.api.AccountListPropertiesApi
import com.yandex.passport.api.AccountListShowMode

/**
 * How the account chooser is shown.
 */
open class AccountListProperties internal constructor(
    @JvmField protected var showMode: AccountListShowMode = AccountListShowMode.FULLSCREEN,
    branding: AccountListBranding = AccountListBranding.Yandex,
    @JvmField protected var editable: Boolean = true,
    /** Whether social accounts are listed: the sign-in's social visibility (LoginProperties gives it). */
    val showSocial: Boolean = true,
) : AccountListPropertiesApi {
    /** The header's branding, a value (RoundaboutInnerSlab reads it as a property). */
    @JvmField val branding: AccountListBranding = branding

    override fun getShowMode(): AccountListShowMode = showMode
    override fun getBranding(): AccountListBranding = branding
    override fun isEditable(): Boolean = editable
    override fun isSearchVisible(): Boolean = false

    /** Whether the list offers adding an account; no setting of the API changes it. */
    val showAddAccountButton: Boolean get() = true

    class Builder : AccountListProperties(), AccountListPropertiesApi.AccountListPropertiesBuilder {
        private var builderBranding: AccountListBranding = AccountListBranding.Yandex
        override fun getBranding(): AccountListBranding = builderBranding
        override fun setBranding(branding: AccountListBranding) { builderBranding = branding }
        override fun setEditable(editable: Boolean) { this.editable = editable }
        override fun setShowMode(mode: AccountListShowMode) { showMode = mode }
        override fun build(): AccountListPropertiesApi = AccountListProperties(showMode, builderBranding, editable)
        override fun toBuilder(): AccountListPropertiesApi.AccountListPropertiesBuilder = Builder().also {
            it.showMode = showMode
            it.builderBranding = builderBranding
            it.editable = editable
        }
    }
}
