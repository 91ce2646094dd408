/*
 * A singleton that receives MapKit runtime events and fans them out to callbacks. subscribe
 * registers it with EventLoggingFactory's event logging, which then drives onEvent. onEvent
 * forwards to the mapkit listener, and also to the filtered listener for allowed events. The two
 * dispatch methods are called directly and deliver only while subscribed. blockedEvents is checked
 * on all three paths. The fields are plain vars without synchronization.
 */
package unnamed

import com.yandex.runtime.recording.EventListener
import com.yandex.runtime.recording.EventLoggingFactory

object MapkitEventRouter : EventListener {
    /**
     * Gates subscribe and both dispatch methods; onEvent does not read it.
     */
    private var enabled = false

    private var mapkitListener: Function2<in String, in Map<String, String>, Unit>? = null
    private var pluginListener: Function2<in String, in Map<String, String>, Unit>? = null
    private var assertListener: Function2<in String, in Map<String, String>, Unit>? = null
    private var filteredListener: Function2<in String, in Map<String, String>, Unit>? = null
    /**
     * Both sets start empty, so nothing is blocked and filteredListener receives nothing until
     * setAllowedEvents is called.
     */
    private var blockedEvents: Set<String> = emptySet<String>()
    private var allowedEvents: Set<String> = emptySet<String>()


    /**
     * Replaces the three callbacks together; filteredListener is set separately through
     * setFilteredListener.
     */
    fun setListeners(
        onMapkitEvent: Function2<in String, in Map<String, String>, Unit>,
        onPluginEvent: Function2<in String, in Map<String, String>, Unit>,
        onAssertListener: Function2<in String, in Map<String, String>, Unit>
    ) {
        mapkitListener = onMapkitEvent
        pluginListener = onPluginEvent
        assertListener = onAssertListener
    }

    /**
     * Unsubscribes even when not subscribed. subscribe relies on enabled to avoid registering
     * twice.
     */
    fun unsubscribe() {
        enabled = false
        EventLoggingFactory.getEventLogging().unsubscribe(this)
    }

    fun subscribe() {
        if (enabled) return
        enabled = true
        EventLoggingFactory.getEventLogging().subscribe(this)
    }

    fun dispatchToMapkit(event: String, data: Map<String, String>) {
        if (!enabled) return
        // A blocked event is dropped even while subscribed, and the listener is skipped when none
        // is set.
        if (blockedEvents.contains(event)) return
        if (assertListener != null) {
            assertListener!!.invoke(event, data)
        }
    }

    fun dispatchToPlugin(event: String, data: Map<String, String>) {

        if (!enabled) return
        // Applies the same enabled and blocked checks as dispatchToMapkit, then invokes
        // pluginListener.
        if (blockedEvents.contains(event)) return
        if (pluginListener != null) {
            pluginListener!!.invoke(event, data)
        }
    }


    fun setBlockedEvents(blockedEvents: Set<String>) {
        this.blockedEvents = blockedEvents
    }

    fun setFilteredListener(filteredListener: Function2<in String, in Map<String, String>, Unit>?) {
        this.filteredListener = filteredListener
    }

    fun setAllowedEvents(allowedEvents: Set<String>) {
        this.allowedEvents = allowedEvents
    }

    override fun onEvent(event: String, data: Map<String, String>) {
        // Blocked events reach neither listener.
        if (blockedEvents.contains(event)) return

        mapkitListener?.invoke(event, data)
        // mapkitListener receives every unblocked event. filteredListener receives an event too
        // only when it is set and the event is in allowedEvents.
        if (filteredListener != null && allowedEvents.contains(event)) {
            filteredListener!!.invoke(event, data)
        }
    }

    // EventListener override
    override fun onFlush(finishing: Boolean) {}
}
