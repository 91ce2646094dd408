/*
 * Contract for a chat timeline view that binds a chat request and cursor, takes size limits, and
 * can clear, refresh or detach.
 */
package unnamed

import android.view.View
import com.yandex.messaging.ChatRequest

interface ChatTimelineView {
    val view: View
    val containerView: View
    fun clear()
    fun refresh()
    fun bindRequest(chatRequest: ChatRequest, pendingTimelineController: ChatMessageSender)
    fun bindCursor(cursor: ChatCursor)
    fun setSizeLimits(maxWidth: Int, minHeight: Int)
    fun onDetach()
}
