/*
 * Anything that can hand over its contents as one byte array.
 */
package unnamed

interface ByteSource {
    fun toByteArray(): ByteArray
}
