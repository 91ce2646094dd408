package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Builds an alert dialog: a title, a content layout or view, buttons and items through [builder], and
 * actions run when the dialog shows; [show] shows it.
 */
class AlertBuilder(context: Context, theme: Int) {
    private val context: Context = if (theme == -1) context else context.wrapWithTheme(theme)
    private val builder = AlertDialog.Builder(this.context)
    private val onShow = mutableListOf<(AlertDialog) -> Unit>()

    fun dialogContext(): Context = context

    fun builder(): AlertDialog.Builder = builder

    fun setTitle(title: CharSequence) {
        builder.setTitle(title)
    }

    fun setView(layoutResId: Int) {
        builder.setView(layoutResId)
    }

    fun doOnShow(action: (AlertDialog) -> Unit) {
        onShow += action
    }

    fun show(): AlertDialog {
        val dialog = builder.create()
        dialog.setOnShowListener(DialogInterface.OnShowListener { shown -> onShow.forEach { it(shown as AlertDialog) } })
        dialog.show()
        return dialog
    }

    /** The scope a dialog's content view is built in; the view added becomes the dialog's view. */
    class DialogUi(override val ctx: Context, private val owner: AlertBuilder) : ContextOwner {
        fun setView(view: View) {
            owner.builder.setView(view)
        }
    }

    companion object {
        fun dialogUi(context: Context, owner: AlertBuilder) = DialogUi(context, owner)
    }
}
