package com.yandex.passport.common.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResult

object ActivityUtils {
    /** The SDK's screens resize above the keyboard, so their input fields stay in sight. */
    fun setupActivity(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}

/** A screen's result: the code and, when given, the extras as its intent. */
fun createResult(resultCode: Int, extras: Bundle? = null): ActivityResult =
    ActivityResult(resultCode, extras?.let { Intent().putExtras(it) })
