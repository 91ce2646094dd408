/*
 * Keeps option titles and their actions in two parallel lists, then builds one platform dialog
 * whose item tap runs the action at the same position.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.annotation.StringRes

/** A list of actions in a dialog, in the order added (the primary ones in bold), with a cancel button. */
class ActionsMenu private constructor(private val dialog: AlertDialog) {

    /**
     * The dialog is created once in build, so show displays that same instance.
     */
    fun show() = dialog.show()

    class Builder(private val context: Context) {
        private val titles = ArrayList<CharSequence>()
        private val actions = ArrayList<() -> Unit>()
        // 0 marks no cancel text, and build then adds no negative button.
        @StringRes private var cancelText = 0

        fun addPrimaryOption(@StringRes text: Int, action: () -> Unit) = addOption(text, true, action)

        fun addSecondaryOption(@StringRes text: Int, action: () -> Unit) = addOption(text, false, action)

        fun addOption(@StringRes text: Int, isPrimary: Boolean, action: () -> Unit) = apply {
            val title = SpannableString(context.getString(text))
            // The bold span covers the whole title; secondary titles stay plain.
            if (isPrimary) title.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Titles and actions are appended together so that position which in build matches in
            // both lists.
            titles += title
            actions += action
        }

        fun setCancelText(@StringRes text: Int) = apply { cancelText = text }

        fun build(): ActionsMenu {
            val builder = AlertDialog.Builder(context)
                .setItems(titles.toTypedArray()) { _, which -> actions[which]() }
            if (cancelText != 0) builder.setNegativeButton(cancelText) { dialog, _ -> dialog.cancel() }
            return ActionsMenu(builder.create())
        }
    }
}
