package unnamed

/** The kind of a link preview, as its analytics events report it. */
enum class UrlPreviewType {
    User, Turbo, Video, Chat, ChatMessage, UserMessage;

    companion object {
        fun typeOf(preview: UrlPreview): UrlPreviewType = when (preview) {
            is UrlPreview.UserPreview -> User
            is UrlPreview.TurboPreview -> Turbo
            is UrlPreview.VideoPreview -> Video
            is UrlPreview.ChatPreview -> Chat
            is UrlPreview.ChatMessagePreview -> ChatMessage
            is UrlPreview.UserMessagePreview -> UserMessage
            is UrlPreview.MessagePreview -> ChatMessage
        }
    }
}
