package unnamed

import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.compose.ui.text.platform.AndroidTextPaint

internal object LocaleSpanFactory {

    /**
     * Factory method for `LocaleSpan`.
     */
    fun createLocaleSpan(hintLocales: HintLocaleList): Any =
        LocaleSpan(LocaleList(*hintLocales.map { it.locale }.toTypedArray()))

    fun applyLocales(textPaint: AndroidTextPaint, hintLocales: HintLocaleList) {
        textPaint.setTextLocales(LocaleList(*hintLocales.map { it.locale }.toTypedArray()))
    }
}
