/*
 * Extends Flutter's standard message codec so that ten message classes can cross the platform
 * channel. Each one is written as a one-byte type tag from 128 to 137, followed by the list its
 * toList returns. On reading, the tag selects the class, and the decoded list is passed to that
 * class's fromList. Every other value goes to the standard codec in both directions.
 */
package ru.yandex.flutter_quark.generated.features.quark_api

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/** Class for encoding and decoding messages. */
internal object FlutterQuarkApiCodec : StandardMessageCodec() {
  /**
   * Each branch first lets readValue decode the payload by the standard rules, then rebuilds the
   * object. A malformed list is not caught here, so a wrong length or element type fails inside
   * fromList with an exception.
   */
  override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      // The tag arrives as a signed byte, so the 128 written by writeValue reads back as -128,
      // which equals 128.toByte().
      128.toByte() -> {
        // If the payload is not a list, as? gives null and the branch returns null instead of
        // throwing.
        val list = (readValue(buffer) as? List<Any?>)
        return if (list == null) {
          null
        } else {
          DisposeRequest.fromList(list)
        }
      }
      129.toByte() -> {
        val list = (readValue(buffer) as? List<Any?>)
        return if (list == null) {
          null
        } else {
          DisposeResult.fromList(list)
        }
      }
      130.toByte() -> {
        val list = (readValue(buffer) as? List<Any?>)
        return if (list == null) {
          null
        } else {
          InitializationResult.fromList(list)
        }
      }
      131.toByte() -> {
        val list = (readValue(buffer) as? List<Any?>)
        return if (list == null) {
          null
        } else {
          ListenerRequest.fromList(list)
        }
      }
      132.toByte() -> {
        val list = (readValue(buffer) as? List<Any?>)
        return if (list == null) {
          null
        } else {
          ListenerResult.fromList(list)
        }
      }
      133.toByte() -> {
        val list = (readValue(buffer) as? List<Any?>)
        return if (list == null) {
          null
        } else {
          PassportAuth.fromList(list)
        }
      }
      134.toByte() -> {
        val list = (readValue(buffer) as? List<Any?>)
        return if (list == null) {
          null
        } else {
          QuarkInitConfig.fromList(list)
        }
      }
      135.toByte() -> {
        val list = (readValue(buffer) as? List<Any?>)
        return if (list == null) {
          null
        } else {
          StatusRequest.fromList(list)
        }
      }
      136.toByte() -> {
        val list = (readValue(buffer) as? List<Any?>)
        return if (list == null) {
          null
        } else {
          StatusResponse.fromList(list)
        }
      }
      137.toByte() -> {
        val list = (readValue(buffer) as? List<Any?>)
        return if (list == null) {
          null
        } else {
          TextRequest.fromList(list)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }
  /**
   * Tags here must stay paired with the numbers in readValueOfType; changing only one side makes
   * values decode as the wrong class or fall through to the standard codec.
   */
  override fun writeValue(stream: ByteArrayOutputStream, value: Any?)   {
    when (value) {
      is DisposeRequest -> {
        stream.write(128)
        // The recursive call hands the list to the standard codec, because no custom branch
        // matches a List.
        writeValue(stream, value.toList())
      }
      is DisposeResult -> {
        stream.write(129)
        writeValue(stream, value.toList())
      }
      is InitializationResult -> {
        stream.write(130)
        writeValue(stream, value.toList())
      }
      is ListenerRequest -> {
        stream.write(131)
        writeValue(stream, value.toList())
      }
      is ListenerResult -> {
        stream.write(132)
        writeValue(stream, value.toList())
      }
      is PassportAuth -> {
        stream.write(133)
        writeValue(stream, value.toList())
      }
      is QuarkInitConfig -> {
        stream.write(134)
        writeValue(stream, value.toList())
      }
      is StatusRequest -> {
        stream.write(135)
        writeValue(stream, value.toList())
      }
      is StatusResponse -> {
        stream.write(136)
        writeValue(stream, value.toList())
      }
      is TextRequest -> {
        stream.write(137)
        writeValue(stream, value.toList())
      }
      else -> super.writeValue(stream, value)
    }
  }
}
