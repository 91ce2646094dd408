/*
 * Error categories shared with Dart, each tied to a fixed integer.
 */
package ru.yandex.yx_antirobot.pigeon

enum class TypeError(val raw: Int) {
  FAILED_GENERATE_TOKEN(0),
  UNAVAILABLE_GENERATE_TOKE(1),
  SERVER_SIDE(2),
  UNAVAILABLE_SERVER(3),
  REQUEST_ENCODING(4),
  RESPONSE_DECODING(5),
  UNKNOWN(6);

  companion object {
    /**
     * Returns null for an integer with no matching entry.
     */
    fun ofRaw(raw: Int): TypeError? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
