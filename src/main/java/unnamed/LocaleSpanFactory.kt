/*
 * Turns a HintLocaleList into an Android LocaleList, keeping the locales in list order, and either
 * wraps it in a LocaleSpan or sets it as a TextPaint's text locales.
 */
package unnamed

import android.os.LocaleList
import android.text.style.LocaleSpan
import android.text.TextPaint

internal object LocaleSpanFactory {

    /**
     * Factory method for `LocaleSpan`.
     */
    fun createLocaleSpan(hintLocales: HintLocaleList): Any =
        LocaleSpan(LocaleList(*hintLocales.map { it.locale }.toTypedArray()))

    fun applyLocales(textPaint: TextPaint, hintLocales: HintLocaleList) {
        textPaint.setTextLocales(LocaleList(*hintLocales.map { it.locale }.toTypedArray()))
    }
}
