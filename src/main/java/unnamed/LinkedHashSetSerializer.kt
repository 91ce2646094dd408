/*
 * Decodes into a LinkedHashSet by appending elements in the order they arrive, so the decoded set
 * iterates in encoded order. Repeated elements collapse into one.
 */
package unnamed

import java.util.LinkedHashSet
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Set serializer that keeps the elements' iteration order
 * (e.g. java.util.Set that is actually a LinkedHashSet)
 */
class LinkedHashSetSerializer<E>(
    eSerializer: KSerializer<E>
) : CollectionTypeSerializer<E, Set<E>, LinkedHashSet<E>>(eSerializer) {

    override val descriptor: SerialDescriptor = LinkedHashSetDescriptor(eSerializer.descriptor)

    override fun builder() = LinkedHashSet<E>()

    override fun LinkedHashSet<E>.builderSize(): Int = size

    /**
     * Nothing is allocated ahead of time, so the expected size is ignored.
     */
    override fun LinkedHashSet<E>.checkCapacity(size: Int) {}

    /**
     * The index is not used; add keeps the first position of an element and ignores any repeat.
     */
    override fun LinkedHashSet<E>.insertElement(index: Int, element: E) {
        add(element)
    }

    /**
     * An existing LinkedHashSet is reused; any other set is copied in its own iteration order.
     */
    override fun Set<E>.toBuilder(): LinkedHashSet<E> = this as? LinkedHashSet ?: LinkedHashSet(this)

    override fun LinkedHashSet<E>.toResult(): Set<E> = this
}
