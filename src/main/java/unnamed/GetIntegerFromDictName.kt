/*
 * A BaseMethodHandler singleton whose only override is the name "getIntegerFromDict".
 */
package unnamed

object GetIntegerFromDictName : BaseMethodHandler() {
    override val name: String = "getIntegerFromDict"
}
