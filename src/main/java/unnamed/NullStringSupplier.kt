/*
 * Value supplier that always returns null for a nullable string.
 */
package unnamed

internal object NullStringSupplier : ValueSupplier<String?> {
    override fun get(): String? {
        return null
    }
}
