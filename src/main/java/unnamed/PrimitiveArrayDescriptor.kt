/*
 * A list-like descriptor named by suffixing "Array" to the element name, so "kotlin.Int" becomes
 * "kotlin.IntArray".
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

public class PrimitiveArrayDescriptor(primitive: SerialDescriptor) :
    ListLikeDescriptor(primitive) {

    override val serialName: String = "${primitive.serialName}Array"
}
