/*
 * Holds two shared IntValue instances, 0 and 9, each created once.
 */
package unnamed

object IntConstants {

    private val FIRST_VALUE = IntValue(0)

    private val LAST_VALUE = IntValue(9)

    val firstValue: IntValue
        get() = FIRST_VALUE

    val lastValue: IntValue
        get() = LAST_VALUE
}
