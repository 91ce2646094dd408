package unnamed

import android.net.Uri
import android.util.Patterns
import com.yandex.messaging.internal.entities.MessageSpan

/**
 * Finds the links in a text (SpanApplier puts a link span on each): every web address, an address
 * without a scheme opened over http, and with [includeEmails] every e-mail address as mailto.
 */
object LinkFinder {
    fun findLinks(text: CharSequence, includeEmails: Boolean): List<MessageSpan> {
        val links = mutableListOf<MessageSpan>()
        val web = Patterns.WEB_URL.matcher(text)
        while (web.find()) {
            val url = web.group()
            val uri = if (url.contains("://")) Uri.parse(url) else Uri.parse("http://$url")
            links.add(MessageSpan(web.start(), web.end(), uri))
        }
        if (includeEmails) {
            val email = Patterns.EMAIL_ADDRESS.matcher(text)
            while (email.find()) {
                links.add(MessageSpan(email.start(), email.end(), Uri.parse("mailto:" + email.group())))
            }
        }
        return links
    }
}
