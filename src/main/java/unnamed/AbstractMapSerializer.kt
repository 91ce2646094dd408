package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder

/**
 * Base of the map serializers (HashMapSerializer): a map is a collection of entries written as key,
 * value, key, value... Its subclass gives the builder and the map's size and entries under the names
 * it overrides; they stand in for the collection base's members here.
 */
abstract class AbstractMapSerializer<K, V, C, B : MutableMap<K, V>>(
    private val keySerializer: KSerializer<K>,
    private val valueSerializer: KSerializer<V>,
) : CollectionSerializer<Map.Entry<K, V>, C, B>() {
    abstract override val descriptor: SerialDescriptor

    protected abstract fun createEmpty(): B
    protected abstract fun getBufferSize(builder: B): Int
    protected abstract fun initializeSize(builder: B, size: Int)
    protected abstract fun iterateEntries(map: C): Iterator<Map.Entry<K, V>>
    protected abstract fun getSize(map: C): Int
    protected abstract fun toHashMap(map: C): B
    protected abstract fun toMap(builder: B): C

    final override fun builder(): B = createEmpty()
    final override fun B.builderSize(): Int = getBufferSize(this)
    final override fun B.checkCapacity(size: Int) = initializeSize(this, size)
    final override fun C.collectionSize(): Int = getSize(this)
    final override fun C.collectionIterator(): Iterator<Map.Entry<K, V>> = iterateEntries(this)
    final override fun C.toBuilder(): B = this@AbstractMapSerializer.toHashMap(this)
    final override fun B.toResult(): C = this@AbstractMapSerializer.toMap(this)

    /** [size] entries from [startIndex]: a key and its value each, so two indices an entry. */
    final override fun readAll(decoder: CompositeDecoder, builder: B, startIndex: Int, size: Int) {
        require(size >= 0) { "Size must be known in advance when using READ_ALL" }
        for (index in 0 until size * 2 step 2) readElement(decoder, startIndex + index, builder, false)
    }

    /** Reads the key at [index] and its value right after it; a later key replaces an earlier value. */
    final override fun readElement(decoder: CompositeDecoder, index: Int, builder: B, checkIndex: Boolean) {
        val key = decoder.decodeSerializableElement(descriptor, index, keySerializer)
        val valueIndex = if (checkIndex) {
            decoder.decodeElementIndex(descriptor).also {
                require(it == index + 1) { "Value must follow key in a map, index for key: $index, returned index for value: $it" }
            }
        } else {
            index + 1
        }
        builder[key] = decoder.decodeSerializableElement(descriptor, valueIndex, valueSerializer)
    }

    override fun serialize(encoder: Encoder, value: C) {
        val composite = encoder.beginCollection(descriptor, value.collectionSize())
        var index = 0
        for ((k, v) in value.collectionIterator()) {
            composite.encodeSerializableElement(descriptor, index++, keySerializer, k)
            composite.encodeSerializableElement(descriptor, index++, valueSerializer, v)
        }
        composite.endStructure(descriptor)
    }
}
