/*
 * Serializes Map values through a HashMap builder, using the given key and value serializers.
 */
package unnamed

import kotlinx.serialization.descriptors.mapSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashMapSerializer<K, V>(
    kSerializer: SerializerLike<K>,
    vSerializer: SerializerLike<V>,
) : AbstractMapSerializer<K, V, Map<K, V>, HashMap<K, V>>(kSerializer, vSerializer) {
    /**
     * The descriptor is a map descriptor built from the key and value descriptors.
     */
    override val descriptor: SerialDescriptor = mapSerialDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun createEmpty(): HashMap<K, V> = HashMap()

    /**
     * Twice the entry count; for example, 3 entries give 6.
     */
    override fun getBufferSize(builder: HashMap<K, V>): Int = builder.size * 2

    /**
     * The size hint is ignored, so the builder is not pre-sized.
     */
    override fun initializeSize(
        builder: HashMap<K, V>,
        size: Int,
    ) {
    }

    override fun iterateEntries(map: Map<K, V>): Iterator<Map.Entry<K, V>> = map.entries.iterator()

    override fun getSize(map: Map<K, V>): Int = map.size

    @Suppress("UNCHECKED_CAST")
    override fun toHashMap(map: Map<K, V>): HashMap<K, V> = if (map is HashMap<*, *>) map as HashMap<K, V> else HashMap(map)

    /**
     * Returns the builder itself, without copying.
     */
    override fun toMap(builder: HashMap<K, V>): Map<K, V> = builder
}
