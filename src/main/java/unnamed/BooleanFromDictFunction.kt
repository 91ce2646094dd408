/*
 * Supplies the name getBooleanFromDict to BaseMethodHandler and overrides nothing else.
 */
package unnamed

object BooleanFromDictFunction : BaseMethodHandler() {
    private const val NAME = "getBooleanFromDict"

    override val name = NAME
}
