/*
 * List-like descriptor whose only override reports the serial name kotlin.collections.ArrayList.
 */
package unnamed

internal class ArrayListDescriptor(
    elementDesc: SerialDescriptorLike
) : ListLikeDescriptor(elementDesc) {
    override val serialName: String get() = "kotlin.collections.ArrayList"
}
