/*
 * Component that always reports enabled; its shutdown does nothing.
 */
package unnamed

internal class AlwaysEnabledComponent : Component {

    override fun isEnabled(): Boolean = true

    override fun shutdown() = Unit
}
