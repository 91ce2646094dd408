package unnamed

import java.util.Locale

/**
 * [LocaleInfo] — обёртка над локалью.
 *
 * @property locale [Locale] locale.
 */
class LocaleInfo(val locale: Locale) {
    /**
     * Создаёт [LocaleInfo] по тегу языка.
     *
     * @param languageTag Тег языка, например en-US. см. [getLanguageTag].
     */
    constructor(languageTag: String) : this(LocaleClass.instance.parseLanguageTag(languageTag))

    /**
     * Возвращает ISO 639 код языка (например, “en”).
     *
     * @return ISO 639 код языка.
     */
    val language: String
        get() = locale.language

    /**
     * The value comes from getRegionCode, not from a display-name lookup.
     */
    val displayName: String
        get() = getRegionCode(locale)

    /**
     * Возвращает тег языка.
     *
     * @return Тег языка.
     */
    val tag: String
        get() = getLanguageTag(locale)

    /**
     * A getter with no backing field, so each access re-reads the first entry of getCurrent() and
     * reflects locale changes.
     */
    companion object {
        /**
         * Возвращает текущую [LocaleInfo].
         */
        val current: LocaleInfo
            get() = LocaleClass.instance.getCurrent().get(0)
    }

    /**
     * Compares this locale with the specified value to determine if they are the same. Two `LocaleInfo` instances are
     * equal if and only if their tags are equal.
     *
     * Позволяет сравнивать [LocaleInfo]: `localeInfo1 == localeInfo2`.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is LocaleInfo) {
            return false
        }
        if (this === other) {
            return true
        }
        // Equality is by tag alone, matching hashCode, so different Locale objects that produce
        // the same tag compare equal.
        return tag == other.tag
    }

    /**
     * Returns hashCode of this object.
     */
    override fun hashCode(): Int = tag.hashCode()

    /**
     * Returns String representation of this object.
     */
    override fun toString(): String = tag
}
