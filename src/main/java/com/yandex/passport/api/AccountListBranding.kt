package com.yandex.passport.api

import android.os.Parcelable
import com.yandex.passport.common.resources.DrawableResource
import kotlinx.parcelize.Parcelize
import unnamed.Keep

/**
 * Sealed and Parcelable, so a when over it is exhaustive and it can travel in a bundle.
 */
sealed interface AccountListBranding : Parcelable {

    @Keep
    @Parcelize
    object WhiteLabel : AccountListBranding

    @Parcelize
    object Yandex : AccountListBranding

    /**
     * The internal constructor stops callers outside the module from creating Custom directly.
     */
    @Parcelize
    data class Custom internal constructor(val resource: DrawableResource) :
        AccountListBranding
}
