/*
 * Reports whether a listener operation succeeded, with optional error text and listener id, as a
 * three-element list for tag 132. The defaults serve only constructor calls, since fromList always
 * reads index 2.
 */
package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated class from Pigeon that represents data sent in messages. */
data class ListenerResult (
  val success: Boolean,
  val errorMessage: String? = null,
  val listenerId: String? = null
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): ListenerResult {
      val success = __pigeon_list[0] as Boolean
      val errorMessage = __pigeon_list[1] as String?
      val listenerId = __pigeon_list[2] as String?
      return ListenerResult(success, errorMessage, listenerId)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      success,
      errorMessage,
      listenerId,
    )
  }
}
