/*
 * Flutter message codec with two custom types: each is written as a one-byte tag followed by its
 * toList() form, and read back by tag through fromList; any other value or tag goes to the
 * standard codec.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal object WrappedListCodec : StandardMessageCodec() {
    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
        // If the value after a tag is not a list, the result is null rather than an error.
        dataTypeAlice -> (readValue(buffer) as? List<Any?>)?.let { FlutterAliceResponse.fromList(it) }
        dataTypeError -> (readValue(buffer) as? List<Any?>)?.let { FlutterQuarkError.fromList(it) }
        else -> super.readValueOfType(type, buffer)
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?): Unit = when (value) {
        is FlutterAliceResponse -> {
            stream.write(dataTypeAlice.toInt())
            writeValue(stream, value.toList())
        }
        is FlutterQuarkError -> {
            stream.write(dataTypeError.toInt())
            writeValue(stream, value.toList())
        }
        else  -> super.writeValue(stream, value)
    }

    /**
     * Tags 128 and 129 lie above the standard codec's built-in type bytes, so they do not collide
     * with them.
     */
    private const val dataTypeAlice: Byte = 128.toByte()
    private const val dataTypeError: Byte = 129.toByte()
}
