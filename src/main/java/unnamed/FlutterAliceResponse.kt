package unnamed

/**
 * ALICE response
 * @property outputSpeech Response to a user request.
 */
data class FlutterAliceResponse (
  val outputSpeech: String? = null
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): FlutterAliceResponse {
      // Element 0 is outputSpeech, matching the order toList writes.
      val outputSpeech = __pigeon_list[0] as String?
      return FlutterAliceResponse(outputSpeech)
    }
  }
  fun toList(): List<Any?> {
    return listOf<Any?>(
      outputSpeech,
    )
  }
}
