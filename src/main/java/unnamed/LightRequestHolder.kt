package unnamed

import kotlin.reflect.KProperty

/**
 * A property holding at most one call in flight: setting a new value (or null) cancels the call
 * held before, unless it is the same one.
 */
class LightRequestHolder<T : CancellableCall?> {
    private var current: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = current

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val old = current
        current = value
        if (old != null && old !== value) {
            old.cancel()
        }
    }
}
