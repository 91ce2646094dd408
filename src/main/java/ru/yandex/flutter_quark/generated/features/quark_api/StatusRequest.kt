package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated class from Pigeon that represents data sent in messages. */
data class StatusRequest (
  val instanceId: String
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): StatusRequest {
      // The single field still travels wrapped in a one-element list, as the codec expects.
      val instanceId = __pigeon_list[0] as String
      return StatusRequest(instanceId)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      instanceId,
    )
  }
}
