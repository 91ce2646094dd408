/*
 * An inline Long wrapper that only its own module can construct.
 */
package unnamed

@JvmInline
public value class PointerId internal constructor(val value: Long)
