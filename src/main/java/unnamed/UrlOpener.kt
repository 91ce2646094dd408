package unnamed

import android.content.Context
import android.content.Intent

/**
 * Hands text to the system share sheet (InviteSharer's invitation link), as the messenger's other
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
}
