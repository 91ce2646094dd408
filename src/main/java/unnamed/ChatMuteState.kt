package unnamed

/** Whether the chat's notifications are muted (GetChatMuteStateUseCase emits it on each change). */
data class ChatMuteState(val muted: Boolean)
