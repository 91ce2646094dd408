/*
 * Posted as a fallback by applyWindowInsetsListener. If the shared flag is still false and the
 * dispatcher holds insets, it sets the flag and passes those insets and the view's insets state to
 * the listener.
 */
package unnamed

import android.view.View
import kotlin.jvm.internal.Ref

internal class ApplyInsetsRunnable(
    private val ref: Ref.BooleanRef,
    private val listener: ApplyInsetsListener,
    private val view: View,
    private val target: View,
): Runnable {

    override fun run() {
        val current = InsetsDispatcher.instance.current
        if (!ref.element && current != null) {
            ref.element = true
            listener.onApplyInsets(
                view = view,
                insets = current,
                initialState = target.insetsState,
            )
        }
    }
}
