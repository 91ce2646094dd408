/*
 * Drives the status editing screen. On attach it binds the UI to the arguments, puts the toolbar
 * brick into the container and sends every preset chosen in the UI to that toolbar. When an
 * existing custom status is passed, the status becomes both the toolbar's selected and initial
 * preset, and the clear button opens a confirm dialog. Confirming deletes the status through
 * MessagingActions and navigates back. On detach the emoji controller is released and any open
 * dialog is dismissed.
 */
package com.yandex.messaging.ui.statuses

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import unnamed.AlertDialogBuilder
import unnamed.CustomStatus
import unnamed.EditStatusEmojiController
import unnamed.MessagingActions
import unnamed.AttrResources
import unnamed.MessagingStrings
import unnamed.Styles
import unnamed.MessengerNavigator
import unnamed.ContextColorHelper
import unnamed.UiBrick

class EditStatusBrick(
    private val activity: Activity,
    override val ui: EditStatusUi,
    private val toolbarBrick: StatusToolbarBrick,
    private val arguments: EditStatusArguments,
    private val editStatusEmojiController: EditStatusEmojiController,
    private val actions: MessagingActions,
    private val router: MessengerNavigator
) : UiBrick<EditStatusUi>() {
    /**
     * Kept so a second confirm dialog replaces the first and so onBrickDetach can dismiss whichever one
     * is still open.
     */
    private var dialog: AlertDialog? = null

    override fun onBrickAttach() {
        super.onBrickAttach()

        // The callback receives the preset chosen in the UI, possibly null, which hides the
        // toolbar's status button.
        ui.bind(arguments) {
            onPresetSelected(it)
        }

        bindToolbar()

        // Present only when editing an existing status; when it is null the toolbar is put in
        // creating mode instead and the clear button gets no listener.
        arguments.customStatus?.let { viewData ->
            val preset = CustomStatusPreset(
                CustomStatus(viewData.emoji, viewData.text),
                viewData.availability,
                viewData.muteNotifications
            )
            toolbarBrick.showPreset(preset)
            // Recording the initial preset lets the toolbar report both the old and the new preset
            // to updateStatusPreset.
            toolbarBrick.setInitialPreset(preset)
            ui.clearButton.setOnClickListener { onStatusClick(viewData, it) }
        }

        editStatusEmojiController.setStubView(ui.stubView)
        editStatusEmojiController.bindInput(ui.statusTextView)

        editStatusEmojiController.setEmojiEnabled(true)
        editStatusEmojiController.setAutoShowEnabled(true)
        // Brought to front so the emoji stub view is drawn above its sibling views.
        ui.stubView.bringToFront()
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        editStatusEmojiController.release()
        dialog?.dismiss()
        dialog = null
    }

    private fun bindToolbar() {
        with(ui.brickContainer) {
            insert(toolbarBrick)
            toolbarBrick.setCreatingMode(arguments.customStatus == null)
        }
    }

    private fun onPresetSelected(preset: CustomStatusPreset?) {
        toolbarBrick.showPreset(preset)
    }

    private fun onStatusClick(data: UserStatusViewData.CustomStatusViewData, view: View) {
        showClearConfirmDialog(data)
    }

    private fun showClearConfirmDialog(statusViewData: UserStatusViewData.CustomStatusViewData) {
        dialog?.dismiss()
        dialog = AlertDialogBuilder(activity, Styles.statusAlertDialog).apply {
            title(MessagingStrings.status_clear_title)
            message(MessagingStrings.status_clear_message)
            negativeButton(MessagingStrings.status_clear_cancel, ::onDialogCancel)
            positiveButton(MessagingStrings.status_clear_confirm) { onClearConfirmed(statusViewData) }
        }.show()
        // Colored after show(), because the dialog's buttons are only available once it has been
        // shown.
        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(ContextColorHelper.resolveColor(activity, AttrResources.confirmButtonColor))
    }

    private fun onDialogCancel(dialogInterface: DialogInterface) {
        // no op
    }

    private fun onClearConfirmed(customStatusViewData: UserStatusViewData.CustomStatusViewData) {
        val statusText = customStatusViewData.text
        // Rebuilds the CustomStatus from the same emoji and text pair that onBrickAttach used for
        // the preset.
        actions.deleteCustomStatus(CustomStatus(customStatusViewData.emoji, statusText))
        router.goBack()
    }
}
