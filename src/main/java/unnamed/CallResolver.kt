package unnamed

import android.net.Uri
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType

/**
 * Reads a call link: the messenger's `/call` path (as its other links, e.g. `messenger://chat/call?...`)
 * with the chat to call (`chat_id`, or `user_id` for a private chat) and `type=video` for a video call
 * (audio otherwise). The first commit holds no call link; this form follows the parser's other links.
 */
class CallResolver {

    fun resolve(uri: Uri): Pair<ChatRequest, CallParams>? {
        if (!Regex(CALL_PATTERN).containsMatchIn(uri.toString())) return null
        val request = uri.query(KEY_CHAT_ID)?.let { ChatRequests.createExistingChat(it) }
            ?: uri.query(KEY_USER_ID)?.let { ChatRequests.createPrivateChat(it) }
            ?: return null
        val callType = if (uri.query(KEY_TYPE).equals("video", ignoreCase = true)) CallType.VIDEO else CallType.AUDIO
        return request to CallParams(callType)
    }

    private fun Uri.query(key: String): String? =
        if (isHierarchical) getQueryParameter(key)?.takeIf { it.isNotEmpty() } else null

    private companion object {
        const val CALL_PATTERN = "(?:http[s]?|messenger)://(?:[a-zA-Z0-9.-]+/)?(?:/?messenger|/?chat)(?:/?#)?/?/call[/?].*"
        const val KEY_CHAT_ID = "chat_id"
        const val KEY_USER_ID = "user_id"
        const val KEY_TYPE = "type"
    }
}
