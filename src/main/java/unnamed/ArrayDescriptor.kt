/*
 * Describes Kotlin arrays as list-like serial structures named "kotlin.Array".
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ArrayDescriptor(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.Array"
}
