package com.yandex.messaging.internal.view.input

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.yandex.messaging.input.util.KeyboardDetector

/**
 * A panel shown in the soft keyboard's place (the input's sending settings): [show] hides the keyboard and
 * shows the panel as tall as the keyboard last was (kept in the given preferences); the keyboard coming back
 * hides it. The back key while it is shown goes to the back click listener.
 */
class UnderKeyboardLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface Listener {
        fun onShow()
        fun onHide()
    }

    private var preferences: SharedPreferences? = null
    private var onBackClick: (() -> Boolean)? = null
    private var listener: Listener? = null
    private val keyboard = KeyboardDetector(this)
    private val keyboardListener = KeyboardDetector.VisibilityListener { visible ->
        if (visible) {
            val frame = Rect().also { getWindowVisibleDisplayFrame(it) }
            preferences?.edit()?.putInt(KEY_HEIGHT, rootView.height - frame.height())?.apply()
            hide()
        }
    }

    fun setSharedPreferences(preferences: SharedPreferences) {
        this.preferences = preferences
    }

    fun setOnBackClickListener(listener: () -> Boolean) {
        onBackClick = listener
    }

    fun setVisibilityListener(listener: Listener) {
        this.listener = listener
    }

    fun show() {
        if (visibility == VISIBLE) return
        val height = preferences?.getInt(KEY_HEIGHT, 0) ?: 0
        if (height > 0) layoutParams?.height = height
        context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
        visibility = VISIBLE
        listener?.onShow()
    }

    fun hide() {
        if (visibility == GONE) return
        visibility = GONE
        listener?.onHide()
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && visibility == VISIBLE &&
            onBackClick?.invoke() == true
        ) return true
        return super.dispatchKeyEventPreIme(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        keyboard.addListener(keyboardListener)
    }

    override fun onDetachedFromWindow() {
        keyboard.removeListener(keyboardListener)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val KEY_HEIGHT = "under_keyboard_height"
    }
}
