package com.yandex.passport.common.util

import android.app.Activity
import android.view.WindowManager

object ActivityUtils {
    /** The SDK's screens resize above the keyboard, so their input fields stay in sight. */
    fun setupActivity(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
