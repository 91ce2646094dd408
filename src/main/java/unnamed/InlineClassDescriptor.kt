package unnamed

internal class InlineClassDescriptor(
    name: String,
    generatedSerializer: TypedSerializer<*>
) : GeneratedSerialDescriptor(name, generatedSerializer, elementsCount = 1) {
    override val isInline: Boolean = true

    /**
     * Equality checks the name, the type parameters, and each element's name and kind. Element
     * serializers are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineClassDescriptor) return false
        return name == other.name &&
            other.isInline &&
            typeParameters.contentEquals(other.typeParameters) &&
            elementsCount == other.elementsCount &&
            (0 until elementsCount).all { index ->
                getElementDescriptor(index).name == other.getElementDescriptor(index).name &&
                    getElementDescriptor(index).kind == other.getElementDescriptor(index).kind
            }
    }

    override fun hashCode(): Int = super.hashCode() * 31
}
