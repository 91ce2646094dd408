/*
 * Binds the inner roundabout UI to the bouncer state by choosing which logo slab fills the logo
 * slot and setting the add-account button's visibility. It also makes that button post an
 * AddAccount wish to the wish source. All logo slabs are injected up front, so binding only
 * chooses among them.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evraro.slab.BindableSlab
import com.evraro.visum.onClick
import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish

internal class RoundaboutInnerSlab(
    private val innerUi: RoundaboutInnerUi,
    private val wishSource: BouncerWishSource,
    private val whiteLabelLogoSlab: WhiteLabelLogoSlab,
    private val yandexLogoSlab: YandexLogoSlab,
    private val customLogoSlab: CustomLogoSlab,
    private val passportProperties: PassportProperties
) : BindableSlab<ConstraintLayout, RoundaboutInnerUi, BouncerModel.BouncerUiState>() {

    override val ui: RoundaboutInnerUi get() = innerUi

    override suspend fun performBind(data: BouncerModel.BouncerUiState) {
        val accountListProperties = data.properties.accountListProperties

        // Order settles overlaps: Custom branding wins even when the properties mark a white-label
        // build, so it still shows the custom logo. White-label from either source comes next, and
        // the Yandex logo is the fallback.
        val headerSlab = when {
            accountListProperties.branding is AccountListBranding.Custom ->
                customLogoSlab.also { it.bindBranding(accountListProperties.branding) }
            passportProperties.isWhiteLabel -> whiteLabelLogoSlab
            accountListProperties.branding is AccountListBranding.WhiteLabel -> whiteLabelLogoSlab
            else -> yandexLogoSlab
        }
        ui.logoSlot.show(headerSlab)

        val addAccountButton = ui.addAccountButton
        addAccountButton.visibility = if (accountListProperties.showAddAccountButton) View.VISIBLE else View.GONE
        // The handler is set on every bind, whether or not the button is visible.
        addAccountButton.onClick {
            wishSource.postWish(BouncerWish.AddAccount)
        }
    }
}
