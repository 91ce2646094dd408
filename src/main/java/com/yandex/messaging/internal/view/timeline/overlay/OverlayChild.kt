/*
 * Links a decoration to a parent ChildWidthListener. attachTo creates a ChildLayoutState whose
 * setWidth forwards a width to the parent only when it differs from the last one, so repeated
 * equal reports cause no further work.
 */
package com.yandex.messaging.internal.view.timeline.overlay

import android.view.View
import unnamed.ChildWidthListener

interface OverlayChild {
    fun attachTo(id: Int, parent: ChildWidthListener) {
        state = OverlayChild.ChildLayoutState(this, parent)
    }

    var state: ChildLayoutState?

    class ChildLayoutState(private val child: OverlayChild, private var parent: ChildWidthListener) {
        var touchListener: View.OnTouchListener? = null

        private var width = 0

        fun getWidth() = width

        fun setWidth(width: Int) {
            if (this.width == width) return
            this.width = width
            parent.onChildWidthChanged(child, width)
        }
    }

    fun setEndOffset(end: Int)
    fun getWidth(): Int?
}
