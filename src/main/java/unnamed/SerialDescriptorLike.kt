package unnamed

import kotlinx.serialization.descriptors.SerialKind

interface SerialDescriptorLike {
    val serialName: String
    val kind: SerialKind
    val elementsCount: Int

    fun getElementName(index: Int): String
    fun getElementIndex(name: String): Int
    fun getElementDescriptor(index: Int): SerialDescriptorLike

    fun isElementOptional(index: Int): Boolean
    fun getElementAnnotations(index: Int): List<Annotation>
    /**
     * Defaults describe a plain descriptor with no annotations, not nullable and not inline;
     * override only what differs.
     */
    val annotations: List<Annotation>
        get() = emptyList()
    val isNullable: Boolean
            get() = false
    val isInline: Boolean
            get() = false

}
