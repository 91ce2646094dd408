/*
 * Extends the standard Flutter codec so the two token result classes travel as a type byte plus
 * their list form, while every other value uses the standard encoding.
 */
package ru.yandex.yx_antirobot.pigeon

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** Codec that writes TokenResultError and TokenResultSuccess under their own type bytes. */
internal object ArgsMessageCodec : io.flutter.plugin.common.StandardMessageCodec() {
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (-128).toByte() -> {
        // A payload that is not a list decodes to null instead of throwing.
        return (readValue(buffer) as? List<Any?>)?.let {
          TokenResultError.fromList(it)
        }
      }
      (-127).toByte() -> {
        return (readValue(buffer) as? List<Any?>)?.let {
          TokenResultSuccess.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is TokenResultError -> {
        stream.write(128)
        writeValue(stream, value.toList())
      }
      is TokenResultSuccess -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
