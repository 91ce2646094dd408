package ru.yandex.yx_mob.pigeon

/**
 * The proxy selected for one endpoint, as sent to the Dart side.
 * Travels as a positional list (tag 132 of YxMessageCodec).
 */
data class ProxySelectionData(
    val id: String,
    val baseUrl: String,
    val host: String,
    val ip: String?,
    val isIpConnection: Boolean,
) {
    companion object {
        fun fromList(list: List<Any?>): ProxySelectionData =
            ProxySelectionData(list[0] as String, list[1] as String, list[2] as String, list[3] as String?, list[4] as Boolean)
    }

    fun toList(): List<Any?> = listOf(id, baseUrl, host, ip, isIpConnection)
}
