package unnamed

internal class ArrayListDescriptor(
    elementDesc: SerialDescriptorLike
) : CollectionDescriptorBase(elementDesc, null) {
    /**
     * A fixed name, so ArrayLists of any element type share it.
     */
    override fun serialName(): String = "kotlin.collections.ArrayList"
}
