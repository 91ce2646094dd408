/*
 * Thin wrapper over the platform AlertDialog.Builder: callers set text resources, buttons and
 * dismiss or cancel callbacks in any order, then call show, which builds and displays the dialog
 * in one step.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

class DialogBuilder(
    private val context: Context,
    @StyleRes style: Int,
) {

    /**
     * A style of -1 falls back to the builder's default theme; any other value is passed on as the
     * theme resource.
     */
    @SuppressLint("DialogsWithoutTapjackingProtection")
    private val builder = if (style == -1) AlertDialog.Builder(context)
    else AlertDialog.Builder(context, style)

    fun setMessage(@StringRes value: Int) {
        builder.setMessage(value)
    }

    fun setTitle(@StringRes value: Int) {
        builder.setTitle(value)
    }

    fun setPositiveButton(
        @StringRes buttonTextResource: Int,
        onClicked: () -> Unit
    ) {
        // Unlike the negative button, the positive callback receives no DialogInterface; the
        // platform still dismisses the dialog after the click.
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked.invoke() }
    }

    fun setNegativeButton(
        @StringRes buttonTextResource: Int,
        onClicked: (DialogInterface) -> Unit
    ) {
        builder.setNegativeButton(buttonTextResource) { dialog, _ -> onClicked.invoke(dialog) }
    }

    fun setOnDismissListener(onClicked: (DialogInterface) -> Unit) {
        builder.setOnDismissListener { dialogInterface -> onClicked.invoke(dialogInterface) }
    }

    fun setOnCancelListener(handler: (DialogInterface) -> Unit) {
        builder.setOnCancelListener { dialogInterface -> handler(dialogInterface) }
    }

    fun show(): AlertDialog {
        val alertDialog = builder.show()
        return alertDialog
    }
}
