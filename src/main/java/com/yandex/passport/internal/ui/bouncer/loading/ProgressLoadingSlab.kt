/*
 * Loading slab that shows a ProgressLoadingUi, passing the wish source on to AbstractLoadingSlab
 * and handing back the same ui object as the view holder.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.widget.LinearLayout
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource

internal class ProgressLoadingSlab(
    override val ui: ProgressLoadingUi,
    wishSource: BouncerWishSource
) : AbstractLoadingSlab(wishSource) {

    /**
     * The holder and ui are one object, so ProgressLoadingUi has to be a
     * LoadingViews<LinearLayout>.
     */
    override val holder: AbstractLoadingSlab.LoadingViews<LinearLayout>
        get() = ui
}
