package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Opens links in other apps, copies text, and hands text to the system share sheet (InviteSharer's invitation link), as the messenger's other
 * share actions do: a plain-text ACTION_SEND inside a chooser.
 */
object UrlOpener {
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        val chooser = Intent.createChooser(intent, null)
        // The context need not be an activity, so the chooser starts in a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /** Opens [uri] (a link, mailto: or tel:) in the app that handles it. */
    fun open(context: Context, uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Puts [text] on the clipboard and tells the user so with [toast]. */
    fun copy(context: Context, text: String, @StringRes toast: Int) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
    }
}
