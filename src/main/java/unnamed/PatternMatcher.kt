package unnamed

import java.util.regex.Pattern

/** Whether a whole text matches a pattern. */
object PatternMatcher {
    fun matches(pattern: Pattern, text: CharSequence): Boolean = pattern.matcher(text).matches()
}
