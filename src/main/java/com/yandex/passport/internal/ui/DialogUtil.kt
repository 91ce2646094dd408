package com.yandex.passport.internal.ui

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** The SDK screens' dialogs. */
object DialogUtil {

    /** A spinner over the screen while a request runs; the user cannot dismiss it. */
    @JvmStatic
    fun createProgressDialog(context: Context): Dialog = Dialog(context).apply {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
