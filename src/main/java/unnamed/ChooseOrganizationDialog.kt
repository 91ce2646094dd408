/*
 * Shows an organization chooser as a Compose menu inside a Material bottom-sheet dialog. The
 * dialog and its ComposeView are built lazily, the first time the dialog is needed. The Compose
 * content collects the view controller's UI state and renders OrganizationChooserMenu. Picking an
 * item hands the id to the view controller and then closes the sheet. The sheet's own dismiss
 * request, onCancel and dismiss() all end in the same dialog's dismiss, whose listener runs the
 * optional action set through setOnDismissAction.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.z
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.messaging.ui.chatlist.organizations.ChooserOrganizationViewController
import com.yandex.messaging.ui.chatlist.organizations.OrganizationChooserMenu
import com.yx360.design.compose.atoms.modal.DsModal
import com.yx360.design.compose.atoms.modal.DsModalMode

class ChooseOrganizationDialog(private val activity: Activity, private val viewController: ChooserOrganizationViewController) : DialogInterface.OnCancelListener {
    /**
     * The first use from show(), dismiss() or onCancel() builds the dialog, so calling dismiss()
     * before show() also creates it.
     */
    private val dialog by lazy { createDialog() }

    /**
     * Stays null until setOnDismissAction is called, and a later call replaces the earlier action;
     * it runs once per dismissal of the dialog.
     */
    private var onDismissAction: (() -> Unit)? = null

    /**
     * The controller receives the id before dismissal, so the dismiss action runs after the
     * selection has been made.
     */
    private fun selectOrganization(id: Long) {
        this.viewController.selectOrganization(id)
        this.dismiss()
    }

    @Composable
    private fun DialogRoot(
        modifier: Modifier = Modifier,
        onDismissAction: () -> Unit = {}
    ) {
        // Collection follows the lifecycle of the composition's owner, and the value may be null
        // until the controller's state provides one.
        val uiState by viewController.uiState.collectAsStateWithLifecycle()

        val sheetState = rememberDsModalSheetState()
        DsModal(
            modalState = DsModalMode.Default,
            onDismissRequest = onDismissAction,
            modifier = modifier.d(),
            sheetState = sheetState,
            content = { hideContent ->
                if (!hideContent) {
                    // A null state falls back to a default ChooserUiState, so the menu still
                    // renders before any real state arrives.
                    val state = uiState ?: ChooserUiState()
                    val menuModifier = Modifier.z().h()
                    OrganizationChooserMenu(menuModifier, state, { id -> selectOrganization(id) })
                }
            }
        )
    }

    private fun createDialog(): BottomSheetDialog {
        return BottomSheetDialog(activity).apply {
            setContentView(
                createComposeView()
            )
            // The listener fires for every dismissal path, including a selection, onCancel and the
            // sheet's own dismiss request.
            setOnDismissListener { onDismissed(it) }
        }
    }

    fun setOnDismissAction(action: () -> Unit) {
        onDismissAction = action
    }

    private fun onDismissed(di: DialogInterface) {
        this.onDismissAction?.invoke()
    }

    override fun onCancel(dialog: DialogInterface?) {
        this.dismiss()
    }

    fun dismiss() {
        this.dialog.dismiss()
    }

    fun show() {
        this.dialog.show()
    }

    private fun createComposeView(): View {
        return ComposeView(activity).apply {
            setContent {
                MessengerTheme(activity.isPermissionNotGranted()) {
                    // This lambda is DialogRoot's parameter, not the onDismissAction field: it
                    // only closes the dialog, and the field's action then runs through the dismiss
                    // listener.
                    DialogRoot(onDismissAction = {
                        if (DebugLog.isEnabled()) {
                            DebugLog.log("ChooseOrganizationDialog", "onDismissRequest")
                        }
                        dialog.dismiss()
                    })
                }
            }
        }
    }
}
