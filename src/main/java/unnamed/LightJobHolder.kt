package unnamed

import kotlin.reflect.KProperty
import kotlinx.coroutines.Job

/** A property holding at most one running job: setting a new value (or null) cancels the job held before. */
class LightJobHolder {
    private var current: Job? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Job? = current

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Job?) {
        val old = current
        current = value
        if (old != null && old !== value) {
            old.cancel()
        }
    }
}
