package com.yandex.passport.legacy

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * View helpers of the SDK's older screens.
 */
object UiUtil {
    /** Shows [text], or hides the view when there is none. */
    @JvmStatic
    fun setTextOrHide(view: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    /** Shows [text], or the string [defaultText] when there is none. */
    @JvmStatic
    fun setTextOrDefault(view: TextView, text: String?, @StringRes defaultText: Int) {
        if (text.isNullOrEmpty()) view.setText(defaultText) else view.text = text
        view.visibility = View.VISIBLE
    }

    /** Paints the progress bar's spinner in the colour [color]. */
    @JvmStatic
    fun tintProgressBar(context: Context, progressBar: ProgressBar, @ColorRes color: Int) {
        progressBar.indeterminateTintList = ColorStateList.valueOf(context.getColor(color))
    }
}
