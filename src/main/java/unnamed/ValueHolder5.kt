/*
 * Open base class wrapping one read-only value of any type.
 */
package unnamed

open class ValueHolder5<T>(val value: T)
