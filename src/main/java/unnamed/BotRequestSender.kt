/*
 * Sends bot requests for one chat over the messenger socket connection. Each public method passes
 * makeCall an ApprovalCallback whose createMessage builds a ClientMessage wrapping a BotRequest
 * with the chat id, the payload and an optional context for a referenced message. Completion
 * callbacks run from onResponse, and the JSON variant also runs an error callback from
 * onErrorResponse.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.core.net.entities.proto.message.MessageContext

import org.json.JSONObject

class BotRequestSender(
    private val persistentChat: PersistentChat,
    private val socketConnection: MessengerConnection,
    moshi: Moshi,
    private val analytics: MessengerAnalytics,
    appDatabase: MessagingDatabase
) {

    private val messageDao: MessageDao = appDatabase.messageDao
    private val payloadAdapter = moshi.adapter(Any::class.java)

    /**
     * A null messageId gives no context; otherwise the local internal id is looked up, and 0L is
     * used when the message is not found in the database.
     */
    private fun buildMessageContext(messageId: String?): MessageContext? {
        return messageId?.let {
            val messageInternalId = messageDao.findInternalId(
                persistentChat.internalId,
                messageId
            )
            MessageContext(
                it,
                messageInternalId ?: 0L
            )
        }
    }

    private fun createClientMessage(payload: Any?, messageId: String?): ClientMessage {
        val botRequest = BotRequest(
            chatId = persistentChat.chatId,
            payload = payload,
            messageContext = buildMessageContext(messageId)
        )
        return ClientMessage(botRequest = botRequest)
    }

    fun sendBotPayload(payload: Any, complete: Runnable): CancellableCall {
        return sendBotRequest(payload, null, complete)
    }

    /**
     * Only a response triggers complete; no error handler is overridden here.
     */
    fun sendBotRequest(payload: Any, messageId: String?, complete: Runnable): CancellableCall {
        val np = socketConnection.makeCall(object : ApprovalCallback() {
            override fun createMessage(): ClientMessage {
                return createClientMessage(payload, messageId)
            }

            override fun onResponse(response: PostMessageResponse) {
                complete.run()
            }
        })
        return np
    }

    /**
     * The JSON is parsed through Moshi into plain maps and lists before sending; a parse failure
     * or a null result is reported to analytics and returns null without making a call.
     */
    fun sendBotJsonRequest(payload: JSONObject, error: Runnable, success: Runnable): CancellableCall? {
        val body: Any = try {
            requireNotNull(payloadAdapter.fromJson(payload.toString()))
        } catch (e: Exception) {
            analytics.reportError("bot request invalid json", e)
            return null
        }
        return socketConnection.makeCall(object : ApprovalCallback() {
            override fun createMessage(): ClientMessage {
                return createClientMessage(body, null)
            }

            override fun onResponse(response: PostMessageResponse) {
                success.run()
            }

            override fun onErrorResponse(errorResponse: PostMessageResponse): Boolean {
                error.run()
                return true
            }
        })
    }
}
