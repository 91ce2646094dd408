/*
 * Pairs an instance id with an optional listener id; fromList reads positions 0 and 1, and toList
 * writes them in the same order for tag 131.
 */
package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated class from Pigeon that represents data sent in messages. */
data class ListenerRequest (
  val instanceId: String,
  val listenerId: String?
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): ListenerRequest {
      val instanceId = __pigeon_list[0] as String
      val listenerId = __pigeon_list[1] as String?
      return ListenerRequest(instanceId, listenerId)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      instanceId,
      listenerId,
    )
  }
}
