/*
 * Declares read access to a view-like object's size and edges, getting and setting visibility, a
 * mutable state, and adding, removing or clearing layout-change listeners.
 */
package unnamed

import android.view.View

interface ViewSizeProvider {
    fun count(): Int
    fun flags(): Int
    val height: Int
    val width: Int
    val left: Int
    val top: Int
    val right: Int
    val bottom: Int
    fun layoutRevision(): Int
    fun visibility(): Int
    fun setVisibility(visibility: Int)
    fun addLayoutChangeListener(layoutChangeListener: View.OnLayoutChangeListener)
    fun clearLayoutChangeListeners()
    var state: Int
    fun removeLayoutChangeListener(layoutChangeListener: View.OnLayoutChangeListener)
}
