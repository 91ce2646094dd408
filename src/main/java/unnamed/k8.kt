package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Builds an alert dialog: a title, a content layout or view, buttons and items through [b], and
 * actions run when the dialog shows; [l] shows it.
 */
class k8(context: Context, theme: Int) {
    private val context: Context = if (theme == -1) context else context.wrapWithTheme(theme)
    private val builder = AlertDialog.Builder(this.context)
    private val onShow = mutableListOf<(AlertDialog) -> Unit>()

    fun c(): Context = context

    fun b(): AlertDialog.Builder = builder

    fun j(title: CharSequence) {
        builder.setTitle(title)
    }

    fun g(layoutResId: Int) {
        builder.setView(layoutResId)
    }

    fun d(action: (AlertDialog) -> Unit) {
        onShow += action
    }

    fun l(): AlertDialog {
        val dialog = builder.create()
        dialog.setOnShowListener(DialogInterface.OnShowListener { shown -> onShow.forEach { it(shown as AlertDialog) } })
        dialog.show()
        return dialog
    }

    /** The scope a dialog's content view is built in; the view added becomes the dialog's view. */
    class DialogUi(override val ctx: Context, private val owner: k8) : ContextOwner {
        fun g(view: View) {
            owner.builder.setView(view)
        }
    }

    companion object {
        fun a(context: Context, owner: k8) = DialogUi(context, owner)
    }
}
