/*
 * Title toolbar with a fresh base configuration, a 16dp title start margin and no back brick.
 */
package com.yandex.messaging.ui.toolbar

import android.app.Activity
import unnamed.dpToPx

open class DefaultToolbarWithTitle(activity: Activity) : ToolbarWithTitleUi(
    activity,
    BaseToolbarConfiguration(),
    titleMarginStart = dpToPx(16)
)
