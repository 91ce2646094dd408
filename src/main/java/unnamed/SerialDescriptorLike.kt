/*
 * Narrows SerialDescriptor so that element descriptors are themselves SerialDescriptorLike, which
 * lets a descriptor tree be walked without casts, and supplies defaults of no annotations, not
 * nullable and not inline.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

@OptIn(ExperimentalSerializationApi::class, SealedSerializationApi::class)
interface SerialDescriptorLike : SerialDescriptor {
    override val serialName: String
    override val kind: SerialKind
    override val elementsCount: Int

    override fun getElementName(index: Int): String
    override fun getElementIndex(name: String): Int
    /**
     * The return type is covariant, so every child descriptor must also implement this interface.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptorLike

    override fun isElementOptional(index: Int): Boolean
    override fun getElementAnnotations(index: Int): List<Annotation>
    override val annotations: List<Annotation>
        get() = emptyList()
    override val isNullable: Boolean
            get() = false
    override val isInline: Boolean
            get() = false

}
