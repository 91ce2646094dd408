/*
 * Bundles the eight settings sent under tag 134 as a flat list, with indices 0 to 7 in constructor
 * order. The two enums travel as raw Int values: toList writes logLevel.raw and language.raw, and
 * fromList converts them back.
 */
package ru.yandex.flutter_quark.generated.features.quark_api

/** Generated class from Pigeon that represents data sent in messages. */
data class QuarkInitConfig (
  val deviceId: String,
  val platformName: String,
  val appVersion: String,
  val logLevel: LogLevel,
  val language: Language,
  val speechkitApiKey: String,
  val isSpotterEnabled: Boolean,
  val uuid: String
) {
  companion object {
    fun fromList(__pigeon_list: List<Any?>): QuarkInitConfig {
      val deviceId = __pigeon_list[0] as String
      val platformName = __pigeon_list[1] as String
      val appVersion = __pigeon_list[2] as String
      // If ofRaw yields null for the received Int, the !! throws a NullPointerException and
      // decoding of the whole message fails.
      val logLevel = LogLevel.ofRaw(__pigeon_list[3] as Int)!!
      val language = Language.ofRaw(__pigeon_list[4] as Int)!!
      val speechkitApiKey = __pigeon_list[5] as String
      val isSpotterEnabled = __pigeon_list[6] as Boolean
      val uuid = __pigeon_list[7] as String
      return QuarkInitConfig(deviceId, platformName, appVersion, logLevel, language, speechkitApiKey, isSpotterEnabled, uuid)
    }
  }
  fun toList(): List<Any?> {
    return listOf(
      deviceId,
      platformName,
      appVersion,
      logLevel.raw,
      language.raw,
      speechkitApiKey,
      isSpotterEnabled,
      uuid,
    )
  }
}
