package ru.yandex.yx_mob.pigeon

/**
 * A proxy of the Mob configuration the Dart side hands over: its id and endpoint.
 * Travels as a positional list (tag 131 of YxMessageCodec).
 */
data class ProxyData(
    val id: String,
    val endpoint: EndpointDescriptionData,
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun fromList(list: List<Any?>): ProxyData {
            val endpoint = list[1]
            return ProxyData(
                list[0] as String,
                endpoint as? EndpointDescriptionData ?: EndpointDescriptionData.fromList(endpoint as List<Any?>),
            )
        }
    }

    fun toList(): List<Any?> = listOf(id, endpoint)
}
