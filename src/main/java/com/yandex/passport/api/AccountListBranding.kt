package com.yandex.passport.api

import com.yandex.passport.common.resources.DrawableResource
import androidx.annotation.Keep

/**
 * Sealed, so a when over it is exhaustive.
 */
sealed interface AccountListBranding {

    @Keep
    object WhiteLabel : AccountListBranding

    object Yandex : AccountListBranding

    /**
     * The internal constructor stops callers outside the module from creating Custom directly.
     */
    data class Custom internal constructor(val resource: DrawableResource) :
        AccountListBranding
}
