package unnamed

import kotlinx.serialization.json.internal.WriteMode

fun <T> decodeFromReader(json: Json, deserializer: DeserializationStrategy<T>, reader: CharBufferReader): T {
    val lexer = ReaderFactory.createReader(json, reader)

    return try {
        StreamingJsonDecoder(json, WriteMode.OBJ, lexer, deserializer.descriptor, null).decodeSerializableValue(deserializer)
            .also {
                // Fails if anything but whitespace follows the decoded value.
                lexer.expectEof()
            }
    } finally {
        // The lexer is released on success and on failure alike.
        lexer.release()
    }
}


fun <T> encodeToWriter(json: Json, writer: JsonWriter2, serializer: SerializationStrategy<T>, value: T) {
    // The cache array has one empty slot per WriteMode.
    StreamingJsonEncoder(writer, json, WriteMode.OBJ, Array<JsonEncoder?>(WriteMode.entries.size) { null }).encodeSerializableValue(serializer, value)
}
