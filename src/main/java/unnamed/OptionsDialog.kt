package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes

/** A dialog of up to three options (positive, negative, neutral) under a title. */
class OptionsDialog private constructor(private val dialog: AlertDialog, private val neutral: (() -> Unit)?) {

    /** Shows the dialog; a neutral option that keeps the dialog open runs without closing it. */
    fun show() {
        dialog.show()
        neutral?.let { action -> dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.setOnClickListener { action() } }
    }

    class Builder(context: Context) {
        private val builder = AlertDialog.Builder(context)
        private var keptOpenNeutral: (() -> Unit)? = null

        fun title(@StringRes title: Int) = apply { builder.setTitle(title) }

        fun message(@StringRes message: Int) = apply { builder.setMessage(message) }

        fun positiveButton(@StringRes text: Int, onClick: () -> Unit) = apply {
            builder.setPositiveButton(text) { _, _ -> onClick() }
        }

        fun negativeButton(@StringRes text: Int, onClick: () -> Unit) = apply {
            builder.setNegativeButton(text) { _, _ -> onClick() }
        }

        /** [closesDialog] false keeps the dialog open when the option is chosen. */
        fun neutralButton(@StringRes text: Int, closesDialog: Boolean, onClick: () -> Unit) = apply {
            builder.setNeutralButton(text) { _, _ -> onClick() }
            keptOpenNeutral = if (closesDialog) null else onClick
        }

        fun build() = OptionsDialog(builder.create(), keptOpenNeutral)
    }
}
