/*
 * Supplies a UrlSource that always returns the URL given at construction.
 */
package unnamed

internal class FixedUrl(
    private val url: String
) : UrlSource {
    override fun getUrl(): String = url
}
