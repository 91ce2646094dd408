package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated class from Pigeon that represents data sent in messages. */
data class StatusResponse (
  val isInitialized: Boolean
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): StatusResponse {
      // A null or non-Boolean at index 0 throws, because isInitialized has no default.
      val isInitialized = __pigeon_list[0] as Boolean
      return StatusResponse(isInitialized)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      isInitialized,
    )
  }
}
