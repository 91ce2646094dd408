/*
 * Registers the expression name getDictFromDict. All other behaviour is inherited from
 * DictFunction.
 */
package unnamed

object GetDictFromDictFunction : DictFunction() {
    override val name: String
        get() = "getDictFromDict"
}
