package unnamed

public class PrimitiveArrayDescriptor(primitive: SerialDescriptorLike) :
    ListLikeDescriptor(primitive) {

    /**
     * For example, a primitive named "kotlin.Int" yields "kotlin.IntArray".
     */
    override val serialName: String = "${primitive.serialName}Array"
}
