/*
 * Keeps a view's margins or padding offset by system bar and keyboard insets. Each listener adds
 * the current insets to the values held in the view's ViewInsetsState, which lives in a view tag,
 * rather than to the view's present margin. applyWindowInsetsListener registers with the shared
 * InsetsDispatcher. If no dispatch has arrived, it posts ApplyInsetsRunnable around layout, and a
 * shared Boolean flag stops that fallback once insets have been delivered.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import kotlin.jvm.internal.Ref

/**
 * Every read returns the same state instance for a given view, creating it on first access.
 */
internal val View.insetsState: ViewInsetsState
    get() = getOrCreateInsetsState()

internal fun View.applyBottomInsetsToMargin() {
    applyWindowInsetsListener(listener = ::applyBottomMarginInsets)
}

/**
 * The bottom margin is the stored margin plus the combined inset. For example, 16 px stored with a
 * 48 px inset gives 64 px, and a later dispatch reporting 0 gives 16 px again.
 */
private fun applyBottomMarginInsets(
    view: View,
    insets: WindowInsetsCompat,
    initialState: ViewInsetsState
) {
    val combinedInsets = insets.getSystemAndKeyboardInsets()
    view.setMargins(
        bottom = initialState.margins.bottom + combinedInsets.bottom
    )
}

internal fun View.applyBottomInsetsToPadding() {
    applyWindowInsetsListener(listener = ::applyBottomPaddingInsets)
}

private fun applyBottomPaddingInsets(
    view: View,
    insets: WindowInsetsCompat,
    initialState: ViewInsetsState
) {
    val combinedInsets = insets.getSystemAndKeyboardInsets()
    view.updatePadding(
        bottom = initialState.paddings.bottom + combinedInsets.bottom
    )
}

internal fun View.applyTopInsetsToMargin() {
    applyWindowInsetsListener(listener = ::applyTopMarginInsets)
}

private fun applyTopMarginInsets(
    view: View,
    insets: WindowInsetsCompat,
    initialState: ViewInsetsState
) {
    val combinedInsets = insets.getSystemAndKeyboardInsets()
    view.setMargins(
        top = initialState.margins.top + combinedInsets.top
    )
}

/**
 * Combining the type masks returns the union of both inset sets, so each side is the larger value:
 * a 48 px navigation bar with a 700 px keyboard yields a bottom of 700.
 */
internal fun WindowInsetsCompat.getSystemAndKeyboardInsets(): Insets {
    return getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
}

internal fun WindowInsetsCompat.getSystemInsets(): Insets {
    return getInsets(WindowInsetsCompat.Type.systemBars())
}

/**
 * A tag holding a value of another type is overwritten by a fresh state.
 */
private fun View.getOrCreateInsetsState(): ViewInsetsState {
    val existingInsetsState = getTag(ViewTags.insetsStateKey) as? ViewInsetsState
    return existingInsetsState ?: ViewInsetsState(this).also {
        setTag(ViewTags.insetsStateKey, it)
    }
}

internal fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * With applyImmediately, the dispatcher's current insets are forwarded before registering, but
 * only if it already has some. Every dispatched callback sets appliedInsets, and the posted
 * runnable checks it, so the fallback call happens only when no dispatch came first.
 */
internal fun View.applyWindowInsetsListener(
    applyImmediately: Boolean = false,
    listener: ApplyInsetsListener,
) {
    // Insets may be dispatched before or after layout, so both cases are handled here

    val appliedInsets = Ref.BooleanRef()
    val initialInsets = InsetsDispatcher.instance.current

    fun onInsetsDispatched(
        view: View,
        ins: WindowInsetsCompat,
        initial: ViewInsetsState
    ) {
        appliedInsets.element = true
        val savedInsets = InsetsDispatcher.instance.current ?: initialInsets
        // A dispatch whose system bar bottom is 0 is swapped for the saved insets when any exist.
        // For example, an incoming bottom of 0 with a saved bottom of 48 hands the saved insets to
        // the listener.
        if (ins.getSystemInsets().bottom == 0 && savedInsets != null) {
            listener.onApplyInsets(this, savedInsets, initial)
        } else {
            listener.onApplyInsets(this, ins, initial)
        }
    }

    if (initialInsets != null && applyImmediately) {
        listener.onApplyInsets(view = this, insets = initialInsets, initialState = insetsState)
    }

    // If the dispatcher delivers during attach, the flag is already set and the fallback below is
    // skipped.
    InsetsDispatcher.instance.listen(::onInsetsDispatched).attach(view = this)

    if (!appliedInsets.element) {
        when {
            // A laid-out view with no pending layout posts the fallback to the next animation
            // frame; otherwise it waits for the next layout change.
            isLaidOut && !isLayoutRequested -> {
                if (!appliedInsets.element) {
                    postOnAnimation(
                        ApplyInsetsRunnable(
                            ref = appliedInsets,
                            listener = listener,
                            view = this,
                            target = this
                        )
                    )
                }
            }

            else -> {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {

                        // Removing the listener first makes it one-shot, so later layout changes
                        // post nothing.
                        v.removeOnLayoutChangeListener(this)
                        if (!appliedInsets.element) {
                            this@applyWindowInsetsListener.postOnAnimation(
                                ApplyInsetsRunnable(
                                    ref = appliedInsets,
                                    listener = listener,
                                    view = this@applyWindowInsetsListener,
                                    target = this@applyWindowInsetsListener
                                )
                            )
                        }
                    }

                })
            }
        }
    }
}

/**
 * Int.MAX_VALUE means "leave this margin as is". Views without MarginLayoutParams are ignored, and
 * layout is requested only when a margin actually changed. Before the first layout, the request is
 * posted to the view's queue.
 */
internal fun View.setMargins(top: Int = Int.MAX_VALUE, bottom: Int = Int.MAX_VALUE) {
    val mlp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    var requestLayout = false

    // Check if we need to request layout to apply given layout changes
    if (top != Int.MAX_VALUE && mlp.topMargin != top) {
        mlp.topMargin = top
        requestLayout = true
    }
    if (bottom != Int.MAX_VALUE && mlp.bottomMargin != bottom) {
        mlp.bottomMargin = bottom
        requestLayout = true
    }

    if (requestLayout) {
        if (isLaidOut) {
            requestLayout()
        } else {
            post { requestLayout() }
        }
    }
}
