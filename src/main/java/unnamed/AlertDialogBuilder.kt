/*
 * Wraps the platform AlertDialog.Builder: each setter returns this builder for chaining.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/** Builds and shows the messenger's alert dialogs in the given theme (title, message, buttons). */
class AlertDialogBuilder(context: Context, @StyleRes theme: Int) {
    /**
     * The theme goes straight to the platform builder's constructor.
     */
    private val builder = AlertDialog.Builder(context, theme)

    fun title(@StringRes title: Int) = apply { builder.setTitle(title) }

    fun message(@StringRes message: Int) = apply { builder.setMessage(message) }

    fun positiveButton(@StringRes text: Int, onClick: (DialogInterface) -> Unit) = apply {
        // The listener drops the button index and passes only the dialog; the platform dismisses
        // the dialog after a button click.
        builder.setPositiveButton(text) { dialog, _ -> onClick(dialog) }
    }

    fun negativeButton(@StringRes text: Int, onClick: (DialogInterface) -> Unit) = apply {
        builder.setNegativeButton(text) { dialog, _ -> onClick(dialog) }
    }

    /**
     * Each call creates and shows a new dialog from the same builder.
     */
    fun show(): AlertDialog = builder.show()
}
