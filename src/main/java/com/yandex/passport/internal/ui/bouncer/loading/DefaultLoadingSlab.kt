/*
 * Loading slab that shows a LoadingUi, passing the wish source on to AbstractLoadingSlab and
 * handing back the same ui object as the view holder.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.widget.LinearLayout
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource

internal class DefaultLoadingSlab(
    override val ui: LoadingUi,
    wishSource: BouncerWishSource
) : AbstractLoadingSlab(wishSource) {

    /**
     * The holder and ui are one object, so LoadingUi has to implement LoadingViews<LinearLayout>.
     */
    override val holder: AbstractLoadingSlab.LoadingViews<LinearLayout>
        get() = ui
}
