package com.yandex.passport.internal.ui.base

import android.content.Context
import android.content.Intent

/**
 * An activity a screen's model asks its screen to start for a result: the intent, built with the
 * screen's context when it starts it, and the request code its result comes back with.
 */
class ShowActivityInfo(
    val intentFactory: (Context) -> Intent,
    val requestCode: Int,
) {
    fun createIntent(context: Context): Intent = intentFactory(context)
}
