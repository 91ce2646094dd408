/*
 * Reports one wrapped view's size, position and visibility by reading the view directly. It counts
 * layout passes through a listener added at construction. Listeners added through this provider
 * are also kept in a list, so clearLayoutChangeListeners removes only those.
 */
package unnamed

import android.view.View

/** A view's bounds in its parent, visibility and layout listeners, for the decorations anchored to it. */
open class SimpleViewSizeProvider(protected val view: View) : ViewSizeProvider {
    private val listeners = ArrayList<View.OnLayoutChangeListener>()
    private var revision = 0

    /**
     * The counting listener is never in listeners, so clearing them leaves the count running. Each
     * layout adds 1.
     */
    init {
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> revision++ }
    }

    /**
     * A provider always wraps exactly one view.
     */
    override fun count(): Int = 1

    override fun flags(): Int = 0

    override val height: Int get() = view.height
    override val width: Int get() = view.width
    override val left: Int get() = view.left
    override val top: Int get() = view.top
    override val right: Int get() = view.right
    override val bottom: Int get() = view.bottom

    /** How many times the view was laid out since it was wrapped. */
    override fun layoutRevision(): Int = revision

    override fun visibility(): Int = view.visibility

    override fun setVisibility(visibility: Int) {
        view.visibility = visibility
    }

    override fun addLayoutChangeListener(layoutChangeListener: View.OnLayoutChangeListener) {
        listeners.add(layoutChangeListener)
        view.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun removeLayoutChangeListener(layoutChangeListener: View.OnLayoutChangeListener) {
        listeners.remove(layoutChangeListener)
        view.removeOnLayoutChangeListener(layoutChangeListener)
    }

    override fun clearLayoutChangeListeners() {
        listeners.forEach(view::removeOnLayoutChangeListener)
        listeners.clear()
    }

    /**
     * A plain stored value; nothing in this class reads it.
     */
    override var state: Int = 0
}
