package unnamed

import androidx.collection.MutableObjectFloatMap

class FloatKeyedStore<T> {
    val store = MutableObjectFloatMap<T>()
    /**
     * The receiver is the key, and position is the float stored for it.
     */
    fun T.put(position: Float) {
        store.put(this, position)
    }
}
