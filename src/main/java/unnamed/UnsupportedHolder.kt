/*
 * unsupported() always throws UnsupportedOperationException, and JvmName makes the Java class name
 * UnsupportedHolder.
 */
@file:JvmName("UnsupportedHolder")

package unnamed

private val marker = Any()

fun unsupported(): Nothing {
    throw UnsupportedOperationException()
}
