package unnamed

import java.lang.ref.WeakReference

class WeakReferenceDelegate<T>(value: T?) : PropertyDelegate<Any?, T?> {
    /**
     * A null value is stored as no reference at all.
     */
    private var weakValue: WeakReference<T>? = if (value != null) WeakReference(value) else null

    override fun getValue(thisRef: Any?, property: rl2<*>): T? {
        // Returns null once the referent has been collected, even if it was never set to null.
        return weakValue?.get()
    }

    override fun setValue(thisRef: Any?, property: rl2<*>, value: T?) {
        weakValue = if (value != null) WeakReference(value) else null
    }
}
