/*
 * Registers a window-insets callback that also receives the view's padding as captured at
 * registration. It then makes sure insets are requested once the view is attached.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.applyInsetsListener(f: (View, WindowInsetsCompat, InitialPadding) -> Unit) {
    // Padding is captured once, before any callback runs, so f keeps receiving the
    // registration-time values even after it changes the view's padding.
    val m = capturePadding()

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, lw ->
        dispatchInsets(f, m, view, lw)
    }

    requestInsetsWhenAttached()
}

private fun dispatchInsets(
    f: (View, WindowInsetsCompat, InitialPadding) -> Unit,
    m: InitialPadding,
    v: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    f.invoke(v, insets, m)
    // Insets are returned unchanged, so this listener does not consume them.
    return insets
}

private fun View.capturePadding() = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

// A detached view gets no insets, so the request waits until the view is attached.
fun View.requestInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing the listener first means the request happens only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
