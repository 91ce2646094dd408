package com.yandex.passport.internal.ui.base

import android.content.Context
import android.content.Intent

/**
 * A screen's request to start another activity for a result: the intent, built when a context is
 * at hand, and the request code its result comes back with.
 */
class IntentRequest(
    val intentFactory: IntentFactory,
    val requestCode: Int,
) {
    fun interface IntentFactory {
        @Throws(Exception::class)
        fun create(context: Context): Intent
    }
}
