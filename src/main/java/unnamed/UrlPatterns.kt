package unnamed

import android.util.Patterns
import java.util.regex.Pattern

/** The address patterns links are recognised by. */
class UrlPatterns {
    fun webUrl(): Pattern = Patterns.WEB_URL

    companion object {
        val instance = UrlPatterns()
    }
}
