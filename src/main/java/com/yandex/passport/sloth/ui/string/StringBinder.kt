package com.yandex.passport.sloth.ui.string

import android.widget.TextView

/**
 * Puts a repository's text on a view.
 */
object StringBinder {
    fun setText(view: TextView, text: String) {
        view.text = text
    }
}
