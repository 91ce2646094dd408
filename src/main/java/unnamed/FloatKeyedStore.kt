package unnamed

class FloatKeyedStore<T> {
    val store = FloatValueMap<T>()
    /**
     * The receiver is the stored value, and position is its float key.
     */
    fun T.put(position: Float) {
        store.put(this, position)
    }
}
