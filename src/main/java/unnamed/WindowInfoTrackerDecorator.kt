package unnamed

import androidx.window.layout.WindowInfoTracker

/**
 * Lets a caller wrap or replace the WindowInfoTracker that is used.
 */
internal interface WindowInfoTrackerDecorator {

    /**
     * Provide alternative implementation for [WindowInfoTracker].
     */
    fun decorate(tracker: WindowInfoTracker): WindowInfoTracker
}
