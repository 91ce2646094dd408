/*
 * Defines a singleton handler whose only own member is the name getDictInteger.
 */
package unnamed

internal object GetDictIntegerHandler : BaseMethodHandler() {
    override val name: String = "getDictInteger"
}
