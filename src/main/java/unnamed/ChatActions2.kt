package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.message.calls.CallParams
import java.lang.ref.WeakReference

/**
 * What the UI asks of a chat, by its request: the chat's calls, and a bot request sent from a
 * message. The calls are those the built callers make; the chat scope that carries them out (the
 * call backend and the socket) is not in the first commit.
 */
interface ChatActions2 {
    fun startCall(chatRequest: ChatRequest, video: Boolean)

    fun acceptCall(chatRequest: ChatRequest)

    fun declineCall(chatRequest: ChatRequest)

    fun endCall(chatRequest: ChatRequest)

    fun cancelCall(chatRequest: ChatRequest)

    fun updateCallParams(chatRequest: ChatRequest, params: CallParams)

    fun muteCall(chatRequest: ChatRequest)

    /** Calls on [primary]'s audio device, else on [fallback] (null: none). */
    fun callWithFallback(chatRequest: ChatRequest, primary: BluetoothState, fallback: BluetoothState?)

    fun sendFeedback(chatRequest: ChatRequest, feedback: CallFeedback)

    fun restoreCall(chatRequest: ChatRequest)

    fun stopCall(chatRequest: ChatRequest)

    fun unpinMessage(chatRequest: ChatRequest)

    /** Pins the chat's message [messageRef]. */
    fun pinMessage(chatRequest: ChatRequest, messageRef: ServerMessageRef)

    /** Sends again the held outgoing message [ref]. */
    fun resendMessage(chatRequest: ChatRequest, ref: LocalMessageRef)

    /** Drops the held outgoing message [ref]. */
    fun cancelMessage(chatRequest: ChatRequest, ref: LocalMessageRef)

    /** Queues [message] for sending to the chat. */
    fun sendOutgoing(chatRequest: ChatRequest, message: OutgoingMessage)

    /** Sends a bot's request [payload], from the message [messageId] when there is one. */
    fun sendBotRequest(chatRequest: ChatRequest, payload: String, messageId: String?)

    /** Sends the user's changed privacy setting [data] (PrivacySettingsUpdater queues it). */
    fun updatePrivacy(data: PrivacyBucket.PrivacyData)

    /** The timeline's actions on the chat's messages (TimelineActions hands them on). */
    fun applyLocalMessageAction(chatRequest: ChatRequest, ref: LocalMessageRef)

    fun applyOperation(chatRequest: ChatRequest, operation: MessageOperation)

    fun updateFields(chatRequest: ChatRequest, operation: StarsOperation)

    /** Reports the chat's message for [reason] (the index of the reason the user chose: spam, offensive, block and report). */
    fun reportMessage(chatRequest: ChatRequest, ref: LocalMessageRef, reason: Int)

    /** Reports the chat (a private chat: its addressee) for [reason]. */
    fun reportChat(chatRequest: ChatRequest, reason: Int)

    /** Copies the message's text to the clipboard. */
    fun copyMessage(chatRequest: ChatRequest, ref: IdHolder, hasTranslation: Boolean)

    fun copyMessages(chatRequest: ChatRequest, refs: Set<IdHolder>, hasTranslation: Boolean)

    fun applyServerMessageAction(chatRequest: ChatRequest, messageRef: ServerMessageRef?)

    fun applyTimestampAction(chatRequest: ChatRequest, timestamp: Long)

    fun applyChatTimestampAction(chatRequest: ChatRequest, chatId: String?, timestamp: Long)

    fun applyUserChoice(chatRequest: ChatRequest, messageRef: IdHolder, userChoice: Boolean)

    /** Shares the messages' text through the system's chooser. */
    fun shareMessages(chatRequest: ChatRequest, refs: Set<IdHolder>, hasTranslation: Boolean)

    fun markSeen(chatRequest: ChatRequest, seenMarker: IdHolder)

    fun votePoll(chatRequest: ChatRequest, vote: PollMessageVote)

    /** Opens the chat online, from [source]; [onResult] hears whether it was done, while it is still referenced. */
    fun openOnline(chatRequest: ChatRequest, source: ChatSource, onResult: WeakReference<(Boolean) -> Unit>)

    /** Opens the chat, from [source]. */
    fun openChat(chatRequest: ChatRequest, source: ChatSource)
}
