/*
 * Serializes arrays of Element by collecting elements in an ArrayList builder and turning it into
 * an array at the end. kClass is passed to toTypedArray so the result can be created as an array
 * of the element class.
 */
package unnamed

import java.util.ArrayList
import kotlin.collections.asList
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class ArrayTypeSerializer<ElementKlass : Any, Element : ElementKlass?>(
    private val kClass: KClass<ElementKlass>,
    eSerializer: KSerializer<Element>
) : CollectionLikeSerializer<Element, Array<Element>, ArrayList<Element>>(eSerializer) {
    override val descriptor: SerialDescriptor = ArrayDescriptor(eSerializer.descriptor)

    override fun ArrayList<Element>.builderSize() = size

    override fun builder() = ArrayList<Element>()

    /**
     * Only reserves room for the expected count; the list's size does not change.
     */
    override fun ArrayList<Element>.checkCapacity(size: Int) {
        ensureCapacity(size)
    }

    /**
     * add(index, ...) needs index between 0 and the current size, so elements must arrive in order
     * with no gaps or it throws IndexOutOfBoundsException.
     */
    override fun ArrayList<Element>.insertElement(index: Int, element: Element) {
        add(index, element)
    }

    override fun Array<Element>.collectionIterator(): Iterator<Element> = iterator()

    override fun Array<Element>.collectionSize() = size
    override fun Array<Element>.toBuilder(): ArrayList<Element> = ArrayList(asList())

    override fun ArrayList<Element>.toResult(): Array<Element> = toTypedArray(kClass)
}
