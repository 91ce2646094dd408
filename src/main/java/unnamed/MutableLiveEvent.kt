package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData whose value the owner sets (written from its callers: created empty or with a first
 * value, read with getValue/observe, set with setValue, post or postNow).
 */
open class MutableLiveEvent<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super() {
        setValue(value)
    }

    /** Hands the value to the observers on the main thread, after the caller's current work. */
    fun post(value: T) = postValue(value)

    /** Sets the value at once (on the main thread). */
    fun postNow(value: T) = setValue(value)
}
