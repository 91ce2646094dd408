/*
 * Wraps an Int flag; code outside this module only gets ZeroValue or OneValue.
 */
package unnamed

@JvmInline
value class FlagValue internal constructor(
    internal val value: Int
) {
    companion object {
        val ZeroValue = FlagValue(0)
        val OneValue = FlagValue(1)
    }
}
