/*
 * A method handler named getArrayFromDict that inherits all of its behavior.
 */
package unnamed

object GetArrayFromDictCall : BaseMethodHandler() {
    override val name = "getArrayFromDict"
}
