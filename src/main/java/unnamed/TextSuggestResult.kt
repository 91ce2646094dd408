package unnamed

/**
 * The suggestions the chat's bot answered for one text query (ChatTextSuggestController): the
 * query's id and the suggested strings, in the bot's order.
 */
class TextSuggestResult(
    val queryId: String,
    val suggestions: List<Suggestion>,
) {
    class Suggestion(val string: String)
}
