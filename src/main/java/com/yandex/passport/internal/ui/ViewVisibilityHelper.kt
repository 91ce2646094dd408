package com.yandex.passport.internal.ui

import android.view.View
import android.widget.TextView

/**
 * Shows a text view only while it has text to show.
 */
object ViewVisibilityHelper {
    fun update(view: TextView) {
        view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
