package ru.yandex.yx_mob.pigeon

/**
 * An endpoint as the Dart side describes it: its base URL and, optionally, the same URL by IP.
 * Travels as a positional list (tag 130 of YxMessageCodec).
 */
data class EndpointDescriptionData(
    val baseUrl: String,
    val baseUrlIp: String? = null,
) {
    companion object {
        fun fromList(list: List<Any?>): EndpointDescriptionData =
            EndpointDescriptionData(list[0] as String, list[1] as String?)
    }

    fun toList(): List<Any?> = listOf(baseUrl, baseUrlIp)
}
