package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job

/**
 * A property holding one running job: setting it (to a new job or to null) cancels the one it held.
 */
class JobDelegate<T : Job> : ReadWriteProperty<Any?, T?> {
    private var job: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = job

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        job?.cancel()
        job = value
    }
}
