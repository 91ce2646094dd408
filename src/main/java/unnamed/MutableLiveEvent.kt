package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData whose value the owner sets (written from its callers: created empty or with a first
 * value, read with getValue/observe, set with setValue).
 */
open class MutableLiveEvent<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super() {
        setValue(value)
    }
}
