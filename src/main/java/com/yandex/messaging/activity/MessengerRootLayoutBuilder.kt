/*
 * A TapReportingLayout that hands its view-building calls to ViewLayoutFactoryImpl, which creates
 * CoordinatorLayout.LayoutParams for each requested width and height.
 */
package com.yandex.messaging.activity

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import unnamed.ViewLayoutFactoryImpl
import unnamed.ViewLayoutFactory

internal class MessengerRootLayoutBuilder(
    context: Context,
    defStyleAttr: Int,
    defStyleRes: Int
) : TapReportingLayout(context, null, defStyleAttr),
    ViewLayoutFactory<CoordinatorLayout.LayoutParams> by ViewLayoutFactoryImpl(context, { width, height ->
        CoordinatorLayout.LayoutParams(width, height)
    }) {

    constructor(
        context: Context
    ) : this(context, 0, 0)

    init {
        // addTo is called with this layout while it is being constructed.
        addTo(this)
    }
}
