/*
 * Copies hint locales onto an EditorInfo, setting them to null when the list equals the empty
 * constant.
 */
package unnamed

import android.os.LocaleList
import android.view.inputmethod.EditorInfo

object EditorLocaleHints {
    fun setHintLocales(editorInfo: EditorInfo, localeList: HintLocaleList) {
        if (localeList == HintLocaleList.empty) {
            editorInfo.hintLocales = null
        } else {
            // Spreads the mapped Locale array into the LocaleList vararg constructor.
            editorInfo.hintLocales = LocaleList(*localeList.map { it.locale }.toTypedArray())
        }
    }
}
