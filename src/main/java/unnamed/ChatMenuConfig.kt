package unnamed

/** What the host lets the chat row's menu offer (ChatHolderDialogMenuViewController reads it). */
class ChatMenuConfig(
    /** The item that opens the pinned chats' reordering. */
    val isRouteItemEnabled: Boolean
)
