package unnamed

class ArrayLikeDescriptor(name: String, elementsCount: Int) :
    AbstractSerialDescriptor(name, elementsCount = elementsCount) {

    final override val kind: SerialKind = SerialKind.LIST
    /**
     * Built lazily on first access, one per element, named "<serialName>.<elementName>".
     */
    private val elementDescriptors by lazy {
        Array(elementsCount) { i ->
            SerialDescriptorFactory.createDescriptor("$name.${getElementName(i)}", ElementType.InternalElementType)
        }
    }

    /**
     * An index outside 0 until elementsCount throws ArrayIndexOutOfBoundsException.
     */
    override fun getElementDescriptor(index: Int): SerialDescriptorLike =
        elementDescriptors[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SerialDescriptorLike) return false
        val dp = other as SerialDescriptorLike
        // Equality checks only LIST kind, serial name and type parameters.
        if (dp.kind !== SerialKind.LIST) return false
        if (serialName != dp.serialName) return false
        if (DescriptorUtils.typeParameters(this) != DescriptorUtils.typeParameters(dp)) return false
        return true
    }

    override fun hashCode(): Int {
        val nameHash = serialName.hashCode()
        // Folds element names as 31 * acc + hash, starting from 1, so an empty list gives 1.
        val elementsHash = DescriptorUtils.elementNames(this).fold(1) { acc, elementName ->
            31 * acc + elementName.hashCode()
        }
        return nameHash * 31 + elementsHash
    }

    override fun toString(): String {
        return DescriptorUtils.elementNames(this).joinToString(
            separator = ", ",
            prefix = "$serialName(",
            postfix = ")"
        )
    }
}
