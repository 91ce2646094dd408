package unnamed

/**
 * What a link preview is asked for: the text to find a link in (or the link itself), whether
 * previews are on, and whether the answer may be kept in the use case's cache.
 */
data class UrlPreviewParams(
    private val text: String,
    private val isEnabled: Boolean,
    private val url: String? = null,
    private val isCacheable: Boolean = true,
) {
    fun text(): String = text

    fun url(): String? = url

    fun isEnabled(): Boolean = isEnabled

    fun isCacheable(): Boolean = isCacheable
}
