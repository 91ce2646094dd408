// Stand-in for Material Components' Snackbar (not served): the short message is shown as a Toast in the
// view's context (no bar, no action).
package com.google.android.material.snackbar

import android.view.View
import android.widget.Toast

class Snackbar private constructor(private val view: View, private val text: CharSequence, private val duration: Int) {

    /** The action is not offered: a Toast has no button. */
    fun setAction(text: CharSequence, listener: View.OnClickListener): Snackbar = this

    fun show() {
        Toast.makeText(view.context, text, if (duration == LENGTH_LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val LENGTH_SHORT = -1
        const val LENGTH_LONG = 0

        @JvmStatic
        fun make(view: View, resId: Int, duration: Int): Snackbar = Snackbar(view, view.resources.getText(resId), duration)

        @JvmStatic
        fun make(view: View, text: CharSequence, duration: Int): Snackbar = Snackbar(view, text, duration)
    }
}
