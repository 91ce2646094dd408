/*
 * Extends Flutter's standard codec with five custom type tags, 128 through 132, one for each
 * pigeon data class. Writing emits the tag byte and then the object's list form. Reading matches
 * the tag and rebuilds the object with that class's fromList. The tag for each type must be the
 * same in both directions, and unknown tags and values fall through to the standard codec.
 */
package ru.yandex.yx_mob.pigeon

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal class YxMessageCodec private constructor() : StandardMessageCodec() {
  companion object {
    /**
     * A single shared instance, since the constructor is private.
     */
    val instance: YxMessageCodec = YxMessageCodec()
  }

  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    // The type arrives as a signed Byte, so tag 128 is matched as (128 - 256).toByte() = -128, and
    // 132 as -124.
    return when (type) {
      (128 - 256).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          // If the payload is not a list, the safe cast yields null and the result is null rather
          // than an exception.
          ConfigData.fromList(it)
        }
      }
      (129 - 256).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          ConfigurationData.fromList(it)
        }
      }
      (130 - 256).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          EndpointDescriptionData.fromList(it)
        }
      }
      (131 - 256).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          ProxyData.fromList(it)
        }
      }
      (132 - 256).toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          ProxySelectionData.fromList(it)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is ConfigData -> {
        // write(Int) keeps only the low 8 bits, so 128 goes out as the byte that readValueOfType
        // sees as -128.
        stream.write(128)
        writeValue(stream, value.toList())
      }
      is ConfigurationData -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      is EndpointDescriptionData -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      is ProxyData -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      is ProxySelectionData -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
