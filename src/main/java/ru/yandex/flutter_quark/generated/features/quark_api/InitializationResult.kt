/*
 * Carries whether initialization succeeded, plus optional error text, as a two-element list in
 * constructor order that the codec sends under tag 130.
 */
package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated class from Pigeon that represents data sent in messages. */
data class InitializationResult (
  val success: Boolean,
  val errorMessage: String? = null
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): InitializationResult {
      val success = __pigeon_list[0] as Boolean
      val errorMessage = __pigeon_list[1] as String?
      return InitializationResult(success, errorMessage)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      success,
      errorMessage,
    )
  }
}
