/*
 * Reads and writes primitive arrays without boxing each element. Decoding fills a type-specific
 * builder made from the subclass's empty array and returns a trimmed copy of it. Encoding opens a
 * collection of the array's size, lets the subclass write every element and then closes it. The
 * base's generic insert and iterator hooks throw, so each subclass must supply readElement and
 * writeContent. A builder starts with at least ten slots and grows to the larger of the needed
 * size and twice its current size.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A growing primitive array that a primitive-array serializer reads into: [position] elements so far.
 */
abstract class PrimitiveArrayBuilder<Array> {
    /**
     * Counts the filled elements and also indexes the next free slot; build keeps exactly this
     * many.
     */
    abstract val position: Int

    /**
     * With no argument it asks for room for one more element, which is what append relies on.
     */
    abstract fun ensureCapacity(requiredCapacity: Int = position + 1)

    abstract fun build(): Array
}

/**
 * Base of the primitive-array serializers (BooleanArraySerializer, ULongArraySerializer,
 * CharArraySerializer): the elements are read into a [PrimitiveArrayBuilder] and written by the
 * subclass's [writeContent], one primitive element each, never boxed through the element iterator.
 */
abstract class PrimitiveArraySerializer<Element, Array, Builder : PrimitiveArrayBuilder<Array>>(
    primitiveSerializer: KSerializer<Element>
) : CollectionLikeSerializer<Element, Array, Builder>(primitiveSerializer) {
    /**
     * Final, so every subclass describes itself by wrapping its element's descriptor.
     */
    final override val descriptor: SerialDescriptor = PrimitiveArrayDescriptor(primitiveSerializer.descriptor)

    protected abstract fun empty(): Array

    abstract override fun readElement(decoder: CompositeDecoder, index: Int, builder: Builder, checkIndex: Boolean)

    protected abstract fun writeContent(encoder: CompositeEncoder, content: Array, size: Int)

    final override fun builder(): Builder = empty().toBuilder()
    final override fun Builder.builderSize(): Int = position
    final override fun Builder.toResult(): Array = build()
    /**
     * A known size grows the buffer in a single copy rather than by repeated doubling.
     */
    final override fun Builder.checkCapacity(size: Int) = ensureCapacity(size)

    /**
     * error throws IllegalStateException, so any caller of this hook fails at once.
     */
    final override fun Array.collectionIterator(): Iterator<Element> =
        error("A primitive array is written by writeContent, not through its element iterator")

    final override fun Builder.insertElement(index: Int, element: Element): Unit =
        error("A primitive array is read by readElement, not through insertElement")

    final override fun serialize(encoder: Encoder, value: Array) {
        // The size is read once and passed to both beginCollection and writeContent, so the
        // declared length and the written elements agree; endStructure must close what
        // beginCollection opened.
        val size = value.collectionSize()
        val composite = encoder.beginCollection(descriptor, size)
        writeContent(composite, value, size)
        composite.endStructure(descriptor)
    }

    final override fun deserialize(decoder: Decoder): Array = readElements(decoder, null)
}

/** Builds a BooleanArray, starting from [bufferWithData]'s elements. */
class BooleanArrayBuilder(bufferWithData: BooleanArray) : PrimitiveArrayBuilder<BooleanArray>() {
    /**
     * The buffer starts as the caller's array, but position starts at its end, so the first append
     * copies into a larger buffer and the caller's array is never written.
     */
    private var buffer: BooleanArray = bufferWithData
    override var position: Int = bufferWithData.size
        private set

    /**
     * For example, an empty input array grows here to 10 slots, while a 15-element input is kept
     * as it is.
     */
    init {
        ensureCapacity(INITIAL_CAPACITY)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        // For example, with size 10 and position 10, an append asks for 11 and gets max(11, 20) =
        // 20 slots, so appends cost amortized constant time.
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
    }

    fun append(c: Boolean) {
        ensureCapacity()
        buffer[position++] = c
    }

    /**
     * Copies only the filled prefix, so the result never shares the buffer and later appends
     * cannot change it.
     */
    override fun build(): BooleanArray = buffer.copyOf(position)
}

/** Builds a CharArray, starting from [bufferWithData]'s elements. */
class CharArrayBuilder(bufferWithData: CharArray) : PrimitiveArrayBuilder<CharArray>() {
    private var buffer: CharArray = bufferWithData
    override var position: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(INITIAL_CAPACITY)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
    }

    fun append(c: Char) {
        ensureCapacity()
        buffer[position++] = c
    }

    override fun build(): CharArray = buffer.copyOf(position)
}

/** Builds a ULongArray, starting from [bufferWithData]'s elements. */
@OptIn(ExperimentalUnsignedTypes::class)
class ULongArrayBuilder(bufferWithData: ULongArray) : PrimitiveArrayBuilder<ULongArray>() {
    private var buffer: ULongArray = bufferWithData
    override var position: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(INITIAL_CAPACITY)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
    }

    fun append(c: ULong) {
        ensureCapacity()
        buffer[position++] = c
    }

    override fun build(): ULongArray = buffer.copyOf(position)
}

/** Builds a UByteArray, starting from [bufferWithData]'s elements. */
@OptIn(ExperimentalUnsignedTypes::class)
class UByteArrayBuilder(bufferWithData: UByteArray) : PrimitiveArrayBuilder<UByteArray>() {
    private var buffer: UByteArray = bufferWithData
    override var position: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(INITIAL_CAPACITY)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
    }

    fun append(c: UByte) {
        ensureCapacity()
        buffer[position++] = c
    }

    override fun build(): UByteArray = buffer.copyOf(position)
}

/**
 * The shared starting size of all four builders; a smaller input array is grown to it on
 * construction.
 */
private const val INITIAL_CAPACITY = 10
