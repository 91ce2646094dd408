package unnamed

import android.util.Patterns

/** Finds the first web address in a text. */
class LinkDetector {
    fun findLink(text: String): String? {
        val matcher = Patterns.WEB_URL.matcher(text)
        return if (matcher.find()) matcher.group() else null
    }
}
