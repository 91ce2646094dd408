package com.yandex.passport.internal.ui

import android.app.Activity
import androidx.activity.result.ActivityResult

/** Ends the screen with [result]'s code and data. */
fun finishWithResult(activity: Activity, result: ActivityResult) {
    activity.setResult(result.resultCode, result.data)
    activity.finish()
}
