package unnamed

import java.util.ArrayList

class ListSerializer<E>(element: TypedSerializer2<E>) :
    ElementCollectionSerializer<E, List<E>, ArrayList<E>>(element)
{
    override val descriptor: SerialDescriptorLike = ArrayListDescriptor(element.descriptor)

    override fun createBuilder(): ArrayList<E> = ArrayList()

    override fun ArrayList<E>.getBuilderSize() = size

    override fun ArrayList<E>.ensureCapacity(size: Int) {
        ensureCapacity(size)
    }

    override fun ArrayList<E>.insertElement(index: Int, element: E) {
        add(index, element)
    }

    /**
     * An ArrayList is reused without copying, so filling the builder changes the caller's list.
     */
    override fun List<E>.toBuilder(): ArrayList<E> = when (this) {
        is ArrayList<E> -> this
        else -> ArrayList(this)
    }

    /**
     * Returns the builder itself, not a copy.
     */
    override fun ArrayList<E>.toCollection(): List<E> = this

}
