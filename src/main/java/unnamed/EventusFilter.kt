/*
 * Decides for each event whether it is enabled, and supplies an optional sink.
 */
package unnamed

import com.yandex.xplat.eventus.common.EventusEvent

interface EventusFilter {
    fun isEnabled(eventName: EventusEvent): Boolean
    fun getSink(): EventusSink?
}
