/*
 * Title toolbar that passes the lazily provided back-button brick to its base and keeps the
 * default title text, margin and alignment.
 */
package com.yandex.messaging.ui.toolbar

import android.app.Activity
import unnamed.LazyProvider

class BackButtonToolbar(
    activity: Activity,
    baseToolbarConfiguration: BaseToolbarConfiguration,
    baseBackButtonBrick: LazyProvider<BaseBackButtonBrick>,
) : ToolbarWithTitleUi(
    activity,
    baseToolbarConfiguration,
    backBrick = baseBackButtonBrick
)
