/*
 * Describes a function by receiver, parameter types and an optional name.
 */
package unnamed

internal class FunctionSignature(val receiverInfo: TypeInfo? = null, val parametersInfo: List<TypeInfo?> = emptyList(), val name: String? = null) {
    /**
     * Only named signatures get an erased copy, and because that copy has a null name, its own
     * erased is null, so the nesting stops after one level.
     */
    public val erased: FunctionSignature? = if (name != null) {
        FunctionSignature(receiverInfo?.erase(), parametersInfo.map { it?.erase() }, null)
    } else {
        null
    }
}
