package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The chat row's menu as ChatHolderDialogMenuViewController fills it: a title, the user's status line,
 * items (plain or warning) each running its action when picked, and confirmations asked before an
 * action. [reset] empties it for the next chat; [coroutineScope] lives as long as the menu's view.
 */
interface ChatMenuView {
    fun reset()

    fun setTitle(title: String)

    fun setOnDismissListener(listener: () -> Unit)

    fun addItem(titleRes: Int, iconRes: Int, action: () -> Unit)

    fun addWarningItem(titleRes: Int, iconRes: Int, action: () -> Unit)

    fun showConfirmation(messageRes: Int, onConfirm: () -> Unit)

    fun showWarningConfirmation(messageRes: Int, onConfirm: () -> Unit)

    fun setCustomStatus(customStatus: CustomStatus?)

    fun setStatusText(text: String?)

    fun coroutineScope(): CoroutineScope
}
