package unnamed

/**
 * What a chat screen shows and allows, as the chat graph configures it (IsolatedChatModule's
 * provideChatViewConfig names every field).
 */
data class ChatViewConfig(
    val strikeSelectedMessages: Boolean,
    val showPinnedMessages: Boolean,
    val showEmojiButton: Boolean,
    val showInput: Boolean,
    val showScrollToBottomFab: Boolean,
    val isSwipeToReplyEnabled: Boolean,
    val isDoubleTapReactionEnabled: Boolean,
    val isLongTapMenuEnabled: Boolean,
    val showAttachmentButton: Boolean,
    val fadingEdgeEnabled: Boolean,
    val fadingEdgeLength: Int,
    val allowMakeStarredMessages: Boolean,
    val showThreads: Boolean,
    val translatorConfig: TranslatorConfig?,
    val showMetadataPanel: Boolean,
) {
    /** The message menu's items (MessageMenuPresenter): writing goes with the input shown, starring with its switch. */
    fun canWrite(): Boolean = showInput

    fun isStarredEnabled(): Boolean = allowMakeStarredMessages

    fun isForwardEnabled(): Boolean = true

    fun isShareInChatEnabled(): Boolean = true

    fun isCopyLinkEnabled(): Boolean = true

    /** The image and media viewers offer a message's delete where the screen lets the user write (chosen). */
    val isMessageHidingAllowed: Boolean get() = showInput
}
