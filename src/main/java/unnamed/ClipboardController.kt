package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri

/** Puts the messenger's texts (ids, versions, links) on the system clipboard. */
class ClipboardController(private val context: Context) {
    /** Copies text under the given label; false when the system has no clipboard. */
    fun copyText(label: String, text: String): Boolean {
        val manager = context.getSystemService(ClipboardManager::class.java) ?: return false
        manager.setPrimaryClip(ClipData.newPlainText(label, text))
        return true
    }

    /** Copies the string resource [textRes] formatted with [args], labelled with the same text. */
    fun copyToClipboard(textRes: Int, vararg args: Any): Boolean {
        val text = context.getString(textRes, *args)
        return copyText(text, text)
    }

    /** Copies a link as its text, labelled with the same text. */
    fun copyToClipboard(uri: Uri): Boolean = uri.toString().let { copyText(it, it) }
}
