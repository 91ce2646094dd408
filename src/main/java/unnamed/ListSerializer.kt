/*
 * Serializes lists by building them into an ArrayList with the shared collection logic.
 */
package unnamed

import java.util.ArrayList
import kotlinx.serialization.descriptors.SerialDescriptor

class ListSerializer<E>(element: SerializerLike<E>) :
    CollectionTypeSerializer<E, List<E>, ArrayList<E>>(element)
{
    override val descriptor: SerialDescriptor = ArrayListDescriptor(element.descriptor)

    override fun builder(): ArrayList<E> = ArrayList()

    override fun ArrayList<E>.builderSize() = size

    override fun ArrayList<E>.checkCapacity(size: Int) {
        ensureCapacity(size)
    }

    override fun ArrayList<E>.insertElement(index: Int, element: E) {
        add(index, element)
    }

    /**
     * Reuses an existing ArrayList as the builder without copying, so inserts go into the caller's
     * list; any other list is copied first.
     */
    override fun List<E>.toBuilder(): ArrayList<E> = when (this) {
        is ArrayList<E> -> this
        else -> ArrayList(this)
    }

    override fun ArrayList<E>.toResult(): List<E> = this

}
