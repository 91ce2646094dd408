/*
 * Presents an HTTP response as a SelectableItem: status code as index, body as content, and the
 * success flag as the selected state.
 */
package unnamed

internal class SelectableHttpResponse(
    private val code: Int,
    private val headers: Map<String, String>,
    private val successful: Boolean,
    private val body: TitleProvider?,
) : SelectableItem {
    override val index: Int
        get() = code
    override val content: TitleProvider?
        get() = body
    override val isSelected: Boolean
        get() = successful

}
