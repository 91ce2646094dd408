/*
 * Builds a single Dialog once, whose content is a vertical stack of the title, the status line and
 * the item rows, and lets the ChatMenuView caller fill it after each reset. The status line is
 * rebuilt from two pieces of state, the custom status's emoji and the status text, whenever either
 * setter runs. Items and confirmations share the same context taken from group. Coroutines
 * launched through coroutineScope share one SupervisorJob on the main dispatcher; detaching group
 * cancels its children but not the job itself, so the scope still accepts new launches later.
 */
package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * The chat row's menu (ChatMenuFactory makes one over each row's view [group]): a dialog with the chat's
 * title (medium typeface), the user's status line and the items, each closing the menu and running its
 * action; [reset] empties it and shows it. Confirmations are alert dialogs. Its coroutines run on the
 * main thread and are cancelled when the row's view leaves the window.
 */
class MenuView(
    private val group: ViewGroup,
    private val typefaceProvider: TypefaceProvider,
    dispatchers: CoroutineDispatchers,
) : ChatMenuView {

    private val context = group.context
    /**
     * A SupervisorJob keeps one failing child from cancelling its siblings or the scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + dispatchers.main)

    private val title = TextView(context).apply { typeface = typefaceProvider.mediumTypeface }
    /**
     * Starts hidden; showStatus makes it visible only when the joined line is non-empty.
     */
    private val status = TextView(context).apply { visibility = View.GONE }
    private val items = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    /**
     * The content view is set once here, so reset reuses the same views rather than building new
     * ones.
     */
    private val dialog = Dialog(context).apply {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(status)
            addView(items)
        })
    }
    /**
     * The two parts of the status line, kept apart so either setter can change its half without
     * losing the other.
     */
    private var customStatus: CustomStatus? = null
    private var statusText: String? = null

    init {
        group.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                // cancelChildren cancels the running coroutines but leaves job active, so scope
                // stays usable if the row's view is attached again.
                job.cancelChildren()
            }
        })
    }

    override fun reset() {
        // Everything is cleared before showStatus so the status line hides, and show comes last so
        // the dialog opens emptied.
        items.removeAllViews()
        title.text = null
        customStatus = null
        statusText = null
        showStatus()
        dialog.show()
    }

    override fun setTitle(title: String) {
        this.title.text = title
    }

    override fun setOnDismissListener(listener: () -> Unit) {
        // The dialog holds one dismiss listener, so each call replaces the one before.
        dialog.setOnDismissListener { listener() }
    }

    override fun addItem(titleRes: Int, iconRes: Int, action: () -> Unit) {
        items.addView(item(titleRes, iconRes, action))
    }

    override fun addWarningItem(titleRes: Int, iconRes: Int, action: () -> Unit) {
        // Same row as addItem, set in the bold typeface.
        items.addView(item(titleRes, iconRes, action).apply { typeface = typefaceProvider.boldTypeface })
    }

    override fun showConfirmation(messageRes: Int, onConfirm: () -> Unit) {
        confirm(messageRes, onConfirm)
    }

    override fun showWarningConfirmation(messageRes: Int, onConfirm: () -> Unit) {
        // Goes through the same confirm as showConfirmation, so both dialogs look alike.
        confirm(messageRes, onConfirm)
    }

    override fun setCustomStatus(customStatus: CustomStatus?) {
        this.customStatus = customStatus
        showStatus()
    }

    override fun setStatusText(text: String?) {
        statusText = text
        showStatus()
    }

    override fun coroutineScope(): CoroutineScope = scope

    private fun showStatus() {
        // Example: emoji e and text "away" give "e away"; only text "away" gives "away"; both null
        // give "", which hides the line.
        val line = listOfNotNull(customStatus?.emoji, statusText).joinToString(" ")
        status.text = line
        status.visibility = if (line.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun item(titleRes: Int, iconRes: Int, action: () -> Unit) = TextView(context).apply {
        setText(titleRes)
        // The icon goes at the start side; zeros leave the other three sides without a drawable.
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        setOnClickListener {
            // Each tap first closes the menu, then runs the item's action.
            dialog.dismiss()
            action()
        }
    }

    private fun confirm(messageRes: Int, onConfirm: () -> Unit) {
        // A new alert each call: OK runs onConfirm, Cancel only closes it.
        AlertDialog.Builder(context)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
