package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated enum from Pigeon: the assistant's language as Dart sends it (by raw index). */
enum class Language(val raw: Int) {
  RUSSIAN(0),
  ARABIC(1),
  KAZAKH(2),
  TURKISH(3),
  UZBEK(4);

  companion object {
    fun ofRaw(raw: Int): Language? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
