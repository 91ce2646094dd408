package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.widget.ImageView
import com.evraro.slab.Slab
import com.yandex.passport.api.AccountListBranding

/** The account list's header under the caller's own branding: the caller's drawable. */
internal class CustomLogoSlab(activity: Activity) : Slab<ImageView>() {
    override val view = ImageView(activity)

    fun bindBranding(branding: AccountListBranding.Custom) = view.setImageResource(branding.resource.id)
}
