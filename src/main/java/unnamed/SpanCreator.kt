package unnamed

import android.net.Uri

/**
 * Makes the spans a message's text carries: a mention of a user, a link, a bot command. Each
 * call gives a new span object (the text's span subscriptions key on it).
 */
interface SpanCreator {
    fun createMentionSpan(guid: String): Any

    fun createLinkSpan(uri: Uri, canShare: Boolean): Any

    fun createCommandSpan(command: String): Any
}
