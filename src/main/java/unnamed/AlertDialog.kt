package unnamed

import android.content.Context
import com.yandex.mobile.drive.core.network.Result
import kotlinx.coroutines.CompletableDeferred

/**
 * Shows the scan's alerts: a title and message (with an optional icon), or the user message of a failed request.
 */
class AlertDialog(private val context: Context) {

    class Shown(internal val dismissed: CompletableDeferred<Unit>) {
        suspend fun awaitDismiss() = dismissed.await()
    }

    fun show(icon: Int?, title: String?, message: String?): Shown {
        val dismissed = CompletableDeferred<Unit>()
        android.app.AlertDialog.Builder(context)
            .apply { if (icon != null) setIcon(icon) }
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { dismissed.complete(Unit) }
            .show()
        return Shown(dismissed)
    }

    fun show(failure: Result.Failure): Shown = show(null, null, failure.error?.details?.uiMessage)
}
