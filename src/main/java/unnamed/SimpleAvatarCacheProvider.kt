package unnamed

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned

/**
 * The plain formatter (no markdown): each web address of a text carries the span creator's link
 * span; a plain text is the text itself, as it holds no markup to take out.
 */
class SimpleAvatarCacheProvider(private val spanCreator: SpanCreator) : AvatarCacheProvider {

    override fun format(text: String): Spanned {
        val result = SpannableString(text)
        val matcher = UrlPatterns.instance.webUrl().matcher(text)
        while (matcher.find()) {
            result.setSpan(spanCreator.createLinkSpan(Uri.parse(matcher.group()), true), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }

    override fun formatPlain(text: String): CharSequence = text
}
