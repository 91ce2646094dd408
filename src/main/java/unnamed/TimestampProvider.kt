/*
 * A single-method source of Long timestamps; as a fun interface it can be given as a lambda.
 */
package unnamed

fun interface TimestampProvider {
    fun getTimestamp(): Long
}
