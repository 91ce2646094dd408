/*
 * Manages a toolbar whose status button is shown only while a preset is selected, with a save
 * button labelled for either creating or saving. Clicking the status button reports the change
 * from the initial preset to the selected one through MessagingActions, then opens a StatusDialog
 * from the provider for that preset. When the dialog is dismissed after the status was saved, the
 * screen navigates back.
 */
package com.yandex.messaging.ui.statuses

import android.content.DialogInterface
import android.view.View
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.ui.toolbar.ToolbarWithSaveButtonUi
import javax.inject.Provider as BrickProvider
import unnamed.MessagingActions
import unnamed.MessagingStrings
import unnamed.MessengerNavigator
import unnamed.StatusDialog
import unnamed.UiBrick

class StatusToolbarBrick(
    override val ui: ToolbarWithSaveButtonUi,
    private val actions: MessagingActions,
    private val dialogProvider: BrickProvider<StatusDialog>,
    private val router: MessengerNavigator
) : UiBrick<ToolbarWithSaveButtonUi>() {
    init {
        // The status button starts hidden and appears only once showPreset receives a non-null
        // preset.
        ui.empty.visibility = View.VISIBLE
        ui.status.visibility = View.GONE
        ui.status.setOnClickListener(::onStatusButtonClick)
    }

    fun showPreset(preset: CustomStatusPreset?) {
        ui.status.visibility = if (preset == null) View.GONE else View.VISIBLE
        this.selectedPreset = preset
    }

    fun setInitialPreset(initialPreset: CustomStatusPreset?) {
        this.initialPreset = initialPreset
    }

    fun setCreatingMode(isStatusCreating: Boolean) {
        ui.save.setText(if (isStatusCreating) MessagingStrings.status_create_action else MessagingStrings.save_action)
    }

    private var selectedPreset: CustomStatusPreset? = null
    private var initialPreset: CustomStatusPreset? = null

    private fun onStatusButtonClick(view: View) {
        selectedPreset?.let {
            val viewData = UserStatusViewData.CustomStatusViewData(it)
            // Called before the dialog opens; initialPreset stays null when a new status is being
            // created.
            actions.updateStatusPreset(initialPreset, it)
            val dialog = dialogProvider.get()
            // The listener holds the same dialog instance, so the dismissal can ask whether that
            // dialog saved the status.
            dialog.setOnDismissListener { dialogInterface ->
                onStatusDialogDismissed(dialog, this, dialogInterface)
            }
            dialog.showStatus(viewData)
        }
    }

    private fun onStatusDialogDismissed(
        dialog: StatusDialog,
        brick: StatusToolbarBrick,
        dialogInterface: DialogInterface
    ) {
        // Dismissing without saving keeps the user on this screen.
        if (dialog.isStatusSaved()) {
            brick.router.goBack()
        }
    }
}
