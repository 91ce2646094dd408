package unnamed

/** A text query for the chat's bot's suggestions (SendTextSuggestUseCase): the input's tail and its id. */
class SendData(
    val text: String,
    val queryId: String,
)
