/*
 * Swaps a list element from its read-only label to its input field and copies the label's text
 * into the field. After a pause, it asks the input method manager to show the soft keyboard for
 * that field. As a suspend function it must run inside a coroutine, and the delay suspends instead
 * of blocking the thread.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import kotlinx.coroutines.delay

import com.yandex.passport.common.time.TimeUtils

/**
 * Replaces the label with the editable field and shows the keyboard for it.
 */
internal suspend fun updateElementLabel(
    textView: TextView,
    elementUi: ExperimentsInternalTestActivity.JsonArrayAdapter.ElementUi,
    context: Context
) {
    textView.visibility = View.GONE
    elementUi.input.visibility = View.VISIBLE
    // Focusability is switched on before requestFocus, which has no effect on a view that cannot
    // take focus.
    elementUi.input.isFocusableInTouchMode = true
    elementUi.input.isFocusable = true
    elementUi.input.requestFocus()
    elementUi.input.setText(textView.text.toString())
    // The keyboard request waits here until after the field has been made visible, focused and
    // filled.
    delay(
        TimeUtils.toMillis(TimeUtils.createTime(0, 0, 0, 200))
    )
    // error throws IllegalStateException when no InputMethodManager is available, so showSoftInput
    // is never called on null.
    val keyboard = ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?: error("No keyboard to show")
    keyboard.showSoftInput(elementUi.input, InputMethodManager.SHOW_IMPLICIT)
}
