package ru.yandex.yx_antirobot.pigeon

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** Codec that writes TokenResultError and TokenResultSuccess under their own type bytes. */
internal object ArgsMessageCodec : io.flutter.plugin.common.b() {
  /**
   * Type bytes -128 and -127 are 128 and 129 read as signed bytes, matching the values written in
   * p.
   */
  override fun g(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      (-128).toByte() -> {
        // A payload that is not a list decodes to null.
        return (f(buffer) as? List<Any?>)?.let {
          TokenResultError.fromList(it)
        }
      }
      (-127).toByte() -> {
        return (f(buffer) as? List<Any?>)?.let {
          TokenResultSuccess.fromList(it)
        }
      }
      else -> super.g(type, buffer)
    }
  }
  override fun p(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is TokenResultError -> {
        stream.write(128)
        p(stream, value.toList())
      }
      is TokenResultSuccess -> {
        stream.write(129)
        p(stream, value.toList())
      }
      else -> super.p(stream, value)
    }
  }
}
