/*
 * Immutable pairing of a search text with the chat it targets.
 */
package unnamed

import com.yandex.messaging.ChatRequest

class ChatSearchQuery(val query: String, val chatRequest: ChatRequest)
