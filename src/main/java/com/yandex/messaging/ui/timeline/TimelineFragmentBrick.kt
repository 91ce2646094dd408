package com.yandex.messaging.ui.timeline

import android.view.View
import com.yandex.bricks.Brick

/**
 * The chat screen's brick (TimelineFragment and the embedded chat show it): its view is the
 * timeline screen's layout, and its view controller is attached while the brick is.
 */
class TimelineFragmentBrick(
    private val ui: TimelineFragmentUi,
    private val viewController: TimelineFragmentViewController
) : Brick() {

    override fun createView(): View = ui.root

    override fun onBrickAttach() {
        super.onBrickAttach()
        viewController.attach()
    }

    override fun onBrickDetach() {
        viewController.detach()
        super.onBrickDetach()
    }

    /** The brick is dropped (the thread list's cache releases it): its view controller's work stops. */
    fun destroy() {
        viewController.detach()
    }
}
