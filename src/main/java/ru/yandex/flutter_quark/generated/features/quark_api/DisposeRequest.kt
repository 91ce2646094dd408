package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated class from Pigeon that represents data sent in messages. */
data class DisposeRequest (
  val instanceId: String
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): DisposeRequest {
      val instanceId = __pigeon_list[0] as String
      return DisposeRequest(instanceId)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      instanceId,
    )
  }
}
