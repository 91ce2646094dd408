/*
 * Opens an attachments chooser screen for a result and turns what it sends back into an
 * AttachmentsResult. showAttachmentsChooser copies the AttachmentsShowData settings onto a
 * ChooserIntentBuilder and launches the intent through the caller's starter with request code
 * 1000. onActivityResult later checks that code, reads the chosen FileInfo list and maps each
 * entry to ImageFileInfo. The caller must pass the activity result back here for the choice to be
 * seen.
 */
package com.yandex.messaging.attachments

import android.app.Activity
import android.content.Intent

import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.chooser.config.ChooserConfig
import com.yandex.attachments.chooser.menu.ChooserMenu
import com.yandex.attachments.common.LoaderController

import unnamed.AttachmentsShowData
import unnamed.ChooserIntentBuilder
import com.yango.driver.beta.R
import unnamed.isInstaStoriesResult
import unnamed.toImageFileInfo

class AttachmentsChooserController(
    private val activity: Activity,
) : AttachmentsController {

    /**
     * Extra menu entry for picking other files, added only when the show data asks for it.
     */
    private val chooserItem = ChooserMenu.Item(
        R.string.messaging_attach_menu_more_files,
        R.drawable.msg_ic_file,
        R.id.menu_item_attachments
    )

    private fun AttachmentsChooserMode.toDevStage(): LoaderController.DevStage {
        return when (this) {
            AttachmentsChooserMode.CHOOSER -> LoaderController.DevStage.CHOOSER
            AttachmentsChooserMode.VIDEO_TRIM -> LoaderController.DevStage.VIDEO_TRIM
        }
    }

    private fun Intent.isAuxButton(): Boolean {
        return getBooleanExtra("aux_button", false)
    }

    private fun List<ChooserMenu.Item>.menuWith(other: ChooserMenu.Item): ChooserMenu {
        return ChooserMenu(this + listOf(other))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): AttachmentsResult {
        // A successful insta stories result is reported as Handled before the request code is
        // checked, so it never yields files.
        if (resultCode == Activity.RESULT_OK && data != null && data.isInstaStoriesResult) {
            return AttachmentsResult.Handled
        }
        // Any other request code, a cancelled result or a null intent falls through to Empty.
        if (requestCode == REQUEST_CODE_ATTACHMENTS && resultCode == Activity.RESULT_OK && data != null) {
            val resultList = data.getParcelableArrayListExtra<FileInfo>("result_chose")
                ?: return AttachmentsResult.Empty

            val isAuxButton = data.isAuxButton()

            // One chosen file gives Single, three give Multiple with three entries, and an empty
            // list gives Empty; the aux flag is false when its extra is absent.
            return when(resultList.size) {
                0 -> AttachmentsResult.Empty
                1 -> AttachmentsResult.Single(isAuxButton, resultList[0].toImageFileInfo())
                else -> AttachmentsResult.Multiple(isAuxButton, resultList.map { it.toImageFileInfo() })
            }
        } else {
            return AttachmentsResult.Empty
        }
    }

    override fun showAttachmentsChooser(
        showData: AttachmentsShowData,
        startActivityForResult: (intent: Intent, requestCode: Int) -> Unit
    ) {
        val intentBuilder = ChooserIntentBuilder()
            .cameraBackend(ChooserConfig.CameraBackend.SYSTEM)
            .multiSelect(showData.multiSelect())
            .devStage(showData.mode().toDevStage())
            .mimeTypes(arrayOf(showData.mediaType().mimeType()))
            .maxCount(showData.maxCount())
            .source(showData.source())
            .editorEnabled(showData.editorEnabled())
            .sendEnabled(true)

        // The files item is appended after the default chooser menu items.
        if (showData.showFilesItem()) {
            intentBuilder.menu(ChooserMenu.getMenuItems().menuWith(chooserItem))
        }

        showData.hintRes()?.let { hint ->
            intentBuilder.hint(activity.getString(hint))
        }

        // The !! throws if the builder returns null.
        startActivityForResult(
            intentBuilder.build(activity)!!,
            REQUEST_CODE_ATTACHMENTS
        )
    }

    private companion object {
        /**
         * Shared by launch and result handling; results that carry another code come back as
         * Empty.
         */
        const val REQUEST_CODE_ATTACHMENTS = 1000
    }
}
