package unnamed

import java.util.ArrayList
import kotlin.reflect.KClass

internal class ArrayTypeSerializer<ElementKlass : Any, Element : ElementKlass?>(
    private val kClass: KClass<ElementKlass>,
    eSerializer: KSerializer<Element>
) : CollectionLikeSerializer<Element, Array<Element>, ArrayList<Element>>(eSerializer) {
    override val descriptor: SerialDescriptor = ArrayDescriptor(eSerializer.descriptor)

    override fun builderSize(builder: ArrayList<Element>) = builder.size

    override fun createBuilder() = ArrayList<Element>()

    override fun ensureBuilderCapacity(builder: ArrayList<Element>, size: Int) {
        builder.ensureCapacity(size)
    }

    override fun insertIntoBuilder(builder: ArrayList<Element>, index: Int, element: Element) {
        // Inserts at index and shifts later elements right; index must lie within 0..size.
        builder.add(index, element)
    }

    override fun iteratorOf(array: Array<Element>): Iterator<Element> = array.iterator()

    override fun sizeOf(array: Array<Element>) = array.size
    override fun toBuilder(array: Array<Element>): ArrayList<Element> = ArrayList(array.asList())

    /**
     * The element class is kept because building an Array needs its runtime component type, which
     * the erased Element parameter cannot supply.
     */
    override fun toArray(builder: ArrayList<Element>): Array<Element> = builder.toTypedArray(kClass)
}
