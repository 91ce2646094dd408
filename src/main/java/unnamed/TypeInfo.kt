package unnamed

/**
 * A type as a FunctionSignature records it for its receiver and parameters (written from
 * FunctionSignature): erase gives its erased form, which the erased signature holds.
 */
interface TypeInfo {
    fun erase(): TypeInfo
}
