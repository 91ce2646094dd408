package ru.yandex.yx_mob.pigeon

/**
 * What the Dart side configures the Mob SDK with (MobServiceLocator.configure).
 * Travels as a positional list (tag 129 of YxMessageCodec).
 */
data class ConfigurationData(
    val environment: MobEnvironment,
    val appId: String,
    val supportedEndpoints: List<String>,
    val defaultConfig: ConfigData,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(list: List<Any?>): ConfigurationData {
            val environment = list[0].let { it as? MobEnvironment ?: MobEnvironment.fromRaw(it as Int)!! }
            val defaultConfig = list[3].let { it as? ConfigData ?: ConfigData.fromList(it as List<Any?>) }
            return ConfigurationData(environment, list[1] as String, list[2] as List<String>, defaultConfig)
        }
    }

    fun toList(): List<Any?> = listOf(environment.raw, appId, supportedEndpoints, defaultConfig)
}
