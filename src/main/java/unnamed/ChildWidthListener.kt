package unnamed

import com.yandex.messaging.internal.view.timeline.overlay.OverlayChild

/** Told when an overlay child's laid-out width changes. */
interface ChildWidthListener {
    fun onChildWidthChanged(child: OverlayChild, width: Int)
}
