/*
 * Detects whether the soft keyboard is likely open by comparing the root view's height with the
 * window's visible frame on each global layout pass. One layout listener is registered while any
 * VisibilityListener is attached. Each pass updates a StateFlow and calls every listener. Flow
 * collectors attach an internal callback so the layout listener stays registered.
 */
package com.yandex.messaging.input.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import unnamed.CallbackList
import unnamed.dpToPxInt

class KeyboardDetector(private val view: View) {

    /**
     * Seeded from the view's frame at construction, so a collector gets a value before any layout
     * pass.
     */
    private val keyboardVisibilityState = MutableStateFlow(isKeyboardVisible())

    // The layout listener stays registered only while the flow has collectors.
    val keyboardVisibility: Flow<Boolean> = keyboardVisibilityState
        .onStart {
            // This runs before the collector subscribes to the state, so zero means this is the
            // first collector.
            if (keyboardVisibilityState.subscriptionCount.value == 0) {
                addListener(visibilityCallback)
            }
        }
        .onCompletion {
            // This runs after the collector's subscription ends, so zero means no collector
            // remains.
            if (keyboardVisibilityState.subscriptionCount.value == 0) {
                removeListener(visibilityCallback)
            }
        }

    private val listeners = CallbackList<VisibilityListener>()
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateVisibility(this) }
    private val visibilityCallback = VisibilityListener { visible -> onVisibilityChanged(visible) }

    private fun onVisibilityChanged(visible: Boolean) {}

    fun addListener(listener: VisibilityListener) {
        // The check comes before the add, so only the first listener registers the layout
        // listener.
        if (listeners.isEmpty()) {
            view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

        listeners.add(listener)
    }

    fun isKeyboardVisible(): Boolean {
        val visibleArea = Rect()
        view.getWindowVisibleDisplayFrame(visibleArea)
        val rootView = view.rootView
        // The keyboard counts as shown when the hidden height exceeds dpToPxInt(140). If that
        // returns 420, a 2400 root with 1500 visible gives 900, so this is true.
        return rootView.height - visibleArea.height() > dpToPxInt(140)
    }

    fun removeListener(listener: VisibilityListener) {
        listeners.remove(listener)

        if (listeners.isEmpty()) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    fun interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    companion object {
        private fun updateVisibility(detector: KeyboardDetector) {
            val visible = detector.isKeyboardVisible()
            detector.keyboardVisibilityState.value = visible
            // Listeners are called on every layout pass, even when the value is unchanged and the
            // StateFlow emits nothing new.
            val iterator = detector.listeners.iterator()
            while (iterator.hasNext()) {
                iterator.next().onVisibilityChanged(visible)
            }
        }
    }
}
