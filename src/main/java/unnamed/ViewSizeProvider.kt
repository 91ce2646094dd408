package unnamed

import android.view.View

/**
 * Exposes a view's size, visibility and layout listeners without handing out the View itself.
 */
interface ViewSizeProvider {
    fun count(): Int
    fun flags(): Int
    fun getHeight(): Int
    fun getWidth(): Int
    fun layoutRevision(): Int
    fun visibility(): Int
    fun setVisibility(visibility: Int)
    fun addLayoutChangeListener(layoutChangeListener: View.OnLayoutChangeListener)
    fun clearLayoutChangeListeners()
    fun getState(): Int
    fun removeLayoutChangeListener(layoutChangeListener: View.OnLayoutChangeListener)
}
