/*
 * Disables every event: isEnabled always returns false, and getSink returns a new NoopEventusSink
 * on each call.
 */
package unnamed

import com.yandex.xplat.eventus.common.EventusEvent

open class NoopEventusFilter : EventusFilter {
    override fun getSink(): EventusSink {
        return NoopEventusSink()
    }

    override fun isEnabled(_eventName: EventusEvent): Boolean {
        return false
    }
}
