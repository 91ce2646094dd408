/*
 * A single-method interface yielding a ResultValue per getResult call, implementable as a lambda.
 */
package unnamed

fun interface ResultSource {
    fun getResult(): ResultValue
}
