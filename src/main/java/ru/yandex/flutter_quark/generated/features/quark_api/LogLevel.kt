package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated enum from Pigeon: the SDK's log level as Dart sends it (by raw index). */
enum class LogLevel(val raw: Int) {
  VERBOSE(0),
  DEBUG(1),
  INFO(2),
  WARNING(3),
  ERROR(4),
  FATAL(5);

  companion object {
    fun ofRaw(raw: Int): LogLevel? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
