package unnamed

import android.os.LocaleList
import java.util.Locale

/**
 * The platform's locales as LocaleInfo reads them (written from LocaleInfo): a language tag parsed
 * into a Locale, and the current locales in the system's order.
 */
class LocaleClass private constructor() {
    fun parseLanguageTag(languageTag: String): Locale = Locale.forLanguageTag(languageTag)

    fun getCurrent(): HintLocaleList {
        val platform = LocaleList.getDefault()
        return HintLocaleList(List(platform.size()) { LocaleInfo(platform[it]) })
    }

    companion object {
        val instance = LocaleClass()
    }
}

/** The locale's region (country) code, e.g. "US" for en-US. */
fun getRegionCode(locale: Locale): String = locale.country

/** The locale's IETF language tag, e.g. "en-US". */
fun getLanguageTag(locale: Locale): String = locale.toLanguageTag()

/**
 * An ordered list of locales (written from its callers: EditorLocaleHints, LocaleSpanFactory and
 * LocaleClass); two lists are equal when they hold equal locales in the same order.
 */
class HintLocaleList(val localeList: List<LocaleInfo>) : Collection<LocaleInfo> by localeList {
    operator fun get(index: Int): LocaleInfo = localeList[index]

    override fun equals(other: Any?): Boolean = other is HintLocaleList && localeList == other.localeList

    override fun hashCode(): Int = localeList.hashCode()

    companion object {
        val empty = HintLocaleList(emptyList())
    }
}
