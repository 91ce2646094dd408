package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated class from Pigeon that represents data sent in messages. */
data class TextRequest (
  val instanceId: String,
  val text: String
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): TextRequest {
      // Both positions hold strings, so swapping them in either method would pass the casts and
      // silently exchange instanceId and text.
      val instanceId = __pigeon_list[0] as String
      val text = __pigeon_list[1] as String
      return TextRequest(instanceId, text)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      instanceId,
      text,
    )
  }
}
