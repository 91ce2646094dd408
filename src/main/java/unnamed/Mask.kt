/*
 * Inline wrapper around an Int mask; the type parameter T is carried only in the type.
 */
package unnamed

@JvmInline
internal value class Mask<T>(val mask: Int)
