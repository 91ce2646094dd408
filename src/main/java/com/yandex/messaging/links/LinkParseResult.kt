package com.yandex.messaging.links

import android.net.Uri
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import unnamed.ChatSource

/** What a link means to a host app asking the messenger: not its link, its link but no chat, or a chat. */
sealed class LinkParseResult {
    object NotALink : LinkParseResult()

    object Unsupported : LinkParseResult()

    data class ChatLink(val chatRequest: ChatRequest) : LinkParseResult()
}

/**
 * Parses [uri] as the messenger does (parseSource): a link that opens a chat is a ChatLink, a
 * messenger link with another action is Unsupported, anything else NotALink.
 */
fun MessagingLinkParser.parse(source: ChatSource, uri: Uri): LinkParseResult =
    when (val action = parseSource(source, uri).action) {
        null -> LinkParseResult.NotALink
        is MessagingAction.OpenChat -> LinkParseResult.ChatLink(action.request)
        else -> LinkParseResult.Unsupported
    }
