package ru.yandex.flutter_quark.generated.features.alice_listener

/** Generated enum from Pigeon: the assistant's state as Dart reads it (by raw index). */
enum class FlutterAliceState(val raw: Int) {
  BUSY(0),
  IDLE(1),
  LISTENING(2),
  NONE(3),
  SHAZAM(4),
  SPEAKING(5);

  companion object {
    fun ofRaw(raw: Int): FlutterAliceState? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
