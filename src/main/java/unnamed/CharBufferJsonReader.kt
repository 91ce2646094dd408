@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.json.internal.JsonFriendModuleApi::class)

package unnamed

import kotlinx.serialization.json.internal.InternalJsonReader

/**
 * Hands a [CharBufferReader] to kotlinx's reader lexers, which read through [InternalJsonReader].
 */
internal class CharBufferJsonReader(private val reader: CharBufferReader) : InternalJsonReader {
    override fun read(buffer: CharArray, bufferOffset: Int, count: Int): Int =
        reader.read(buffer, bufferOffset, count)
}
