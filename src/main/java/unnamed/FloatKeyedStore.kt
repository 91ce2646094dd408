package unnamed

import androidx.collection.MutableObjectFloatMap

class FloatKeyedStore<T> {
    val store = MutableObjectFloatMap<T>()
    /**
     * The receiver is the stored value, and position is its float key.
     */
    fun T.put(position: Float) {
        store.put(this, position)
    }
}
