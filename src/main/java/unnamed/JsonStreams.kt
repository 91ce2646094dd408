/*
 * Streams JSON between serializable objects and a reader or writer by driving the library's
 * internal streaming decoder and encoder directly. That is why internal-visibility errors are
 * suppressed and the friend-module API is opted into.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.json.internal.JsonFriendModuleApi::class)

package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.internal.InternalJsonWriter
import kotlinx.serialization.json.internal.ReaderJsonLexer
import kotlinx.serialization.json.internal.StreamingJsonDecoder
import kotlinx.serialization.json.internal.StreamingJsonEncoder
import kotlinx.serialization.json.internal.WriteMode

fun <T> decodeFromReader(json: Json, deserializer: DeserializationStrategy<T>, reader: CharBufferReader): T {
    val lexer: ReaderJsonLexer = ReaderFactory.createReader(json, reader)

    return try {
        StreamingJsonDecoder(json, WriteMode.OBJ, lexer, deserializer.descriptor, null).decodeSerializableValue(deserializer)
            .also {
                // Input left over after the value makes decoding fail, and the finally block
                // releases the lexer on success or failure.
                lexer.expectEof()
            }
    } finally {
        lexer.release()
    }
}


internal fun <T> encodeToWriter(json: Json, writer: InternalJsonWriter, serializer: SerializationStrategy<T>, value: T) {
    // Supplies one empty encoder cache slot for each WriteMode entry.
    StreamingJsonEncoder(writer, json, WriteMode.OBJ, Array<JsonEncoder?>(WriteMode.entries.size) { null }).encodeSerializableValue(serializer, value)
}
