package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated class from Pigeon that represents data sent in messages. */
data class DisposeResult (
  val success: Boolean
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): DisposeResult {
      val success = __pigeon_list[0] as Boolean
      return DisposeResult(success)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      success,
    )
  }
}
