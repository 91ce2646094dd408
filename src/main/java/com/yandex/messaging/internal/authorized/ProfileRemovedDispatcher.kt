package com.yandex.messaging.internal.authorized

/**
 * Tells the profile's parts that the profile was removed: the flag stays set, and each listener is
 * called once, on removal (or at once when it subscribes after it).
 */
class ProfileRemovedDispatcher {
    fun interface Listener {
        fun onProfileRemoved()
    }

    private val listeners = LinkedHashSet<Listener>()

    @Volatile
    var isRemoved: Boolean = false
        private set

    fun isProfileRemoved(): Boolean = isRemoved

    fun addListener(listener: Listener) {
        val callNow = isRemoved || synchronized(listeners) { isRemoved || run { listeners.add(listener); false } }
        if (callNow) listener.onProfileRemoved()
    }

    fun removeListener(listener: Listener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    fun subscribe(block: () -> Unit) = addListener(block)

    fun dispatchRemoved() {
        if (isRemoved) return
        isRemoved = true
        val toCall = synchronized(listeners) { listeners.toList().also { listeners.clear() } }
        toCall.forEach { it.onProfileRemoved() }
    }
}
