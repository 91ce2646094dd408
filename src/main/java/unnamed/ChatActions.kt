package unnamed

import com.yandex.messaging.ChatRequest
import java.lang.ref.WeakReference

/** The user's actions on a chat, sent to the backend (here the members the built files call). */
interface ChatActions {
    /** Asks for the voice message file [fileId] of the chat to be downloaded. */
    fun requestVoiceFile(chatRequest: ChatRequest, fileId: String)

    /** The open chat's file [fileId] began to download. */
    fun onDownloadStarted(fileId: String)

    /** Saves the open chat's file [fileId] (named [filename]) to the device, and opens it when [open]. */
    fun openFile(filename: String, fileId: String, open: Boolean)

    /** Asks for the role change of the chat member [uuid] (the participants menu gives no chat). */
    fun changeRole(uuid: String)

    /** Asks for the chat's settings from the menu of the member [uuid] (no chat is given). */
    fun openChatSettings(uuid: String)

    /** Opens the chat [chatRequest] asks for (ChatRequestHandler hands each request over). */
    fun process(chatRequest: ChatRequest)

    /** Opens (creating when needed) the private chat with the user [userGuid]. */
    fun openPrivateChat(userGuid: String)

    /** Sets the chat's notifications: 0 all, 1 muted, 2 mentions only. */
    fun setNotificationSettings(chatRequest: ChatRequest, mode: Int)

    /** Leaves the chat. */
    fun leaveChat(chatRequest: ChatRequest)

    /** Reports the chat as spam or abuse. */
    fun reportChat(chatRequest: ChatRequest)

    /** Blocks the user [userGuid]. */
    fun blockUser(userGuid: String)

    /** Takes the user [userGuid] out of the blacklist. */
    fun unblockUser(userGuid: String)

    /** Empties the blacklist. */
    fun unblockAllUsers()

    /** Adds the user [userGuid] to the chat (the user picker gives no chat). */
    fun addMember(userGuid: String)

    /** Makes the member [userGuid] an admin of the chat (the user picker gives no chat). */
    fun addAdmin(userGuid: String)
    /** Marks every message of the chat read (the chat list menu, after a confirmation). */
    fun markAsRead(chatRequest: ChatRequest)

    /** Reports the chat's other user, from [source]; [onResult] hears whether the report arrived. */
    fun reportUser(chatRequest: ChatRequest, source: ChatSource, onResult: java.lang.ref.WeakReference<(Boolean) -> Unit>)

    /** Turns the chat's notifications back on, from [source]. */
    fun enableNotifications(chatRequest: ChatRequest, source: ChatSource)

    /** Pins the chat to the top of the chat list. */
    fun pinChat(chatRequest: ChatRequest)

    /** Mutes the chat. */
    fun muteChat(chatRequest: ChatRequest)

    /** Marks the archived chat read. */
    fun markRead(chatRequest: ChatRequest)

    /** Adds the chat to the favourites, or takes it out. */
    fun toggleFavorite(chatRequest: ChatRequest)

    // The open chat's actions below: the chat screen's, on the chat its actions were made for.

    /** [callback] hears whether the next of the open chat's actions was carried out, while it is still referenced. */
    fun runWithResult(callback: WeakReference<(Boolean) -> Unit>)

    fun clearHistory()

    fun hidePrivateChat()

    fun leaveChat()

    /** Reports the open chat for [reason]. */
    fun report(reason: Int)

    fun mute()

    fun unmute()

    fun clearUnread()

    /** Pins the chat's [messages] (by their timestamps); [notify]: the members hear of it. */
    fun pinMessages(chatRequest: ChatRequest, messages: Set<IdHolder>, notify: Boolean)
}
