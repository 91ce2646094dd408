/*
 * Wraps a single mutable, nullable value of any type.
 */
package unnamed

internal class ValueHolder3(
    var value: Any?
)
