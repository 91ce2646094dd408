/*
 * Stores values per descriptor in a two-level map: the outer map is keyed by descriptor and the
 * inner one by Key. getOrPut reads first and computes and stores the default only on a miss.
 */
package unnamed

class DescriptorCache {

    private val cacheMap = MapFactory.create<SerialDescriptorLike, MutableMap<Key<*>, Any>>(16)

    fun <T : Any> find(descriptor: SerialDescriptorLike, key: Key<T>): T? =
        cacheMap[descriptor]?.get(key) as? T

    fun <T : Any> put(descriptor: SerialDescriptorLike, key: Key<T>, value: T) {
        cacheMap.getOrPut(descriptor) { MapFactory.create<Key<*>, Any>(2) }[key] = value
    }

    fun <T : Any> getOrPut(descriptor: SerialDescriptorLike, key: Key<T>, defaultValue: () -> T): T {
        return find(descriptor, key) ?: defaultValue().also {
            put(descriptor, key, it)
        }
    }

    /**
     * Key defines no equals, so keys match by identity and each instance is its own slot.
     */
    class Key<T : Any>
}
