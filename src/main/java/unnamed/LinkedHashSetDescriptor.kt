/*
 * Describes LinkedHashSet to kotlinx.serialization as a list-like collection whose elements follow
 * the given element descriptor.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/** Serialization descriptor for [LinkedHashSet]. */
internal class LinkedHashSetDescriptor(elementDesc: SerialDescriptor) :
    ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.LinkedHashSet"
}
