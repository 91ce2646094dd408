/*
 * Describes a primitive serial kind by name with no elements. The element count is zero and every
 * element query throws IllegalStateException. Equality and hashing combine serial name and kind,
 * so two instances with the same pair are equal keys.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind

internal class PrimitiveSerialDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptorLike {

    /**
     * Shared by all element accessors; the Nothing return type lets each override type-check.
     */
    private fun fail(): Nothing = throw IllegalStateException("Primitive descriptor does not have elements")

    override fun isElementOptional(index: Int): Boolean = fail()

    override val elementsCount: Int
        get() = 0

    override fun getElementName(index: Int): String = fail()

    override fun getElementIndex(name: String): Int = fail()

    override fun getElementDescriptor(index: Int): SerialDescriptorLike = fail()

    override fun getElementAnnotations(index: Int): List<Annotation> = fail()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveSerialDescriptor) return false
        return serialName == other.serialName && kind == other.kind
    }

    override fun hashCode(): Int {
        return serialName.hashCode() + 31 * kind.hashCode()
    }

    /**
     * Shows only the serial name, so two kinds with the same name print the same.
     */
    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }
}
