/*
 * Declares an always-enabled BaseMethodHandler answering to the name getInteger.
 */
package unnamed

internal object GetIntegerMethod : BaseMethodHandler() {

    override val name: String = "getInteger"

    override val isEnabled: Boolean = true

}
