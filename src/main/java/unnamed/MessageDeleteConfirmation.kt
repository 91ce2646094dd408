package unnamed

import android.app.Activity
import android.app.AlertDialog
import com.yango.driver.beta.R

/** Asks the user to confirm the delete of messages; [confirm]'s action runs only on the positive button. */
class MessageDeleteConfirmation(private val activity: Activity) {
    /** [count] messages are to be deleted (the dialog's text, the tree's only one, has no count form). */
    fun confirm(count: Int, onDeleteConfirmed: () -> Unit) {
        AlertDialog.Builder(activity, Styles.dialogTheme)
            .setMessage(R.string.messaging_deleteDialogMessage)
            .setPositiveButton(R.string.messaging_deleteButton) { _, _ -> onDeleteConfirmed() }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .show()
    }
}
