/*
 * Method handler whose only own member is the name getDictNumber.
 */
package unnamed

object DictNumberFunction : BaseMethodHandler() {

    override val name: String = "getDictNumber"
}
