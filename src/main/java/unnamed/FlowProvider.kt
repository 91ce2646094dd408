/*
 * A single-method interface supplying a DataStream of FlagsSnapshot, implementable as a lambda.
 */
package unnamed

fun interface FlowProvider {
    fun getFlow(): DataStream<FlagsSnapshot>
}
