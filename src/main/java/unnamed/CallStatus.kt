/*
 * Value holder for a call: display info, chat request, and an optional name and avatar.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ui.calls.CallDisplayInfo

data class CallStatus(
    val callDisplayInfo: CallDisplayInfo,
    val chatRequest: ChatRequest,
    val name: String? = null,
    val avatar: Drawable? = null
)
