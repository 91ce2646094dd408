/*
 * An object whose toString matches Kotlin's Unit: "kotlin.Unit".
 */
package unnamed

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
