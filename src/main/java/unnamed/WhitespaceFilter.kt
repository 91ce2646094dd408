package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * Заменяет любые пробельные символы во вводе на обычный пробел.
 */
class WhitespaceFilter : InputFilter {

    private val whitespacePattern = "\\s".toRegex()

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {

        // Заменяем любые пробельные символы в введённом тексте source на пробел
        val subStr = source.subSequence(start, end)
        // Each whitespace char becomes one space, so the length is kept; the String result carries
        // no spans from source.
        return subStr.replace(whitespacePattern, " ")
    }
}
