/*
 * Holds an instance id, a puid and a token, all non-null, sent under tag 133 as a three-element
 * list. fromList casts each element with as String, so a null element throws.
 */
package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated class from Pigeon that represents data sent in messages. */
data class PassportAuth (
  val instanceId: String,
  val puid: String,
  val token: String
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): PassportAuth {
      val instanceId = __pigeon_list[0] as String
      val puid = __pigeon_list[1] as String
      val token = __pigeon_list[2] as String
      return PassportAuth(instanceId, puid, token)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      instanceId,
      puid,
      token,
    )
  }
}
