/*
 * Shows the attachments picked for a message in the input's attach area and keeps the writing
 * model in step with them. addAttachMessage reveals the container, fills the caption, file-name
 * line and image preview from the list, wires the cancel button, then stores the list in
 * InputWritingBrickModel and notifies InputTextController. clearAttaches undoes this by hiding the
 * area and storing an empty list. Both paths end with the same model update followed by
 * onAttachesChanged, so the text controller is told only after the model holds the new list.
 */
package com.yandex.messaging.input.bricks.writing

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.yandex.dsl.views.onClick
import com.yandex.images.ImageManager
import com.yandex.images.utils.ScaleMode
import com.yandex.messaging.internal.view.attach.AttachInfo
import unnamed.AttachContainer
import unnamed.Assertions
import unnamed.Dimen
import unnamed.DisplayDimensions
import unnamed.InputTextController
import unnamed.LazyProvider
import unnamed.PluralFormatter
import unnamed.PluralResIds
import unnamed.StringResources
import unnamed.ViewIds
import unnamed.ViewUtils

class ChatInputAttachController(
    private val imageManager: LazyProvider<ImageManager>,
    private val inputWritingModel: InputWritingBrickModel,
    private val attachContainer: AttachContainer,
    private val inputTextController: InputTextController
) {

    /**
     * Expects a non-empty list. An empty one still goes through and gets the caption for zero
     * images, since all on an empty list is true.
     */
    fun addAttachMessage(attaches: List<AttachInfo>) {
        // An empty list is only reported when assertions are enabled
        if (!Assertions.isDisabled() && attaches.isEmpty()) {
            Assertions.fail("No attaches to add")
        }

        attachContainer.setVisibility(View.VISIBLE)

        val attachView = attachContainer.createView(DisplayDimensions.dpToPx(32))

        attachView.findViewById<TextView>(ViewIds.composed_attach_message_text)!!.text =
            describeAttaches(attaches)
        attachView.findViewById<TextView>(ViewIds.composed_attach_message_file_name)!!.text =
            joinFileNames(attaches)

        val cancelButton = attachView.findViewById<ImageButton>(ViewIds.composed_attach_message_cancel_button)!!
        // Cancel drops the whole list at once through clearAttaches.
        cancelButton.onClick { clearAttaches() }

        showImagePreview(attaches)

        // The model is updated only after the views are filled. The text controller is notified
        // last, once the model already holds the new list.
        inputWritingModel.updateAttaches(attaches)
        inputTextController.onAttachesChanged()
    }

    fun clearAttaches() {
        attachContainer.setVisibility(View.GONE)
        inputWritingModel.updateAttaches(emptyList())
        inputTextController.onAttachesChanged()
    }

    private fun showImagePreview(attaches: List<AttachInfo>) {
        val attachView = attachContainer.createView(DisplayDimensions.dpToPx(32))
        val attachPreview: ImageView =
            ViewUtils.findViewAndCast(attachView, ViewIds.composed_attach_message_image_preview)
        val attachPlayButton: View =
            ViewUtils.findViewAndCast(attachView, ViewIds.composed_attach_message_image_preview_play)

        // Only the first image is previewed. For example, with a pdf followed by two photos, the
        // first photo's uri is loaded. An attach with a null mimeType never counts as an image.
        val image = attaches.firstOrNull { it.isAnyImage() }
        if (image != null) {
            attachPlayButton.visibility = View.VISIBLE

            // Width and height both take this one dimension, so the preview is square and
            // CENTER_CROP fills it.
            val imagePreviewSize = attachView.resources.getDimensionPixelSize(Dimen.input_preview_image_size)
            imageManager.get()
                .load(image.uri.toString())
                .width(imagePreviewSize)
                .height(imagePreviewSize)
                .scaleMode(ScaleMode.CENTER_CROP)
                .into(attachPreview)

        } else {
            attachPlayButton.visibility = View.GONE
        }
    }

    private fun describeAttaches(attaches: List<AttachInfo>): String {
        val attachView = attachContainer.createView(DisplayDimensions.dpToPx(32))
        val count = attaches.size

        // Example: three photos give the multiple-images plural with count 3. One photo with a
        // preview gives the single plural. One photo plus a pdf switches to the files plural with
        // count 2.
        return if (attaches.areImagesOnly()) {
            val messageTemplateRes = if (count == 1 && attaches[0].hasPreview()) {
                PluralResIds.messenger_attach_single_selected
            } else {
                PluralResIds.messenger_attach_multiple_selected
            }
            PluralFormatter.format(
                attachView.resources,
                messageTemplateRes,
                StringResources.messenger_images_selected,
                count,
                count
            )!!
        } else {
            PluralFormatter.format(
                attachView.resources,
                PluralResIds.messenger_file_multiple_selected,
                StringResources.messenger_files_selected,
                count,
                count
            )!!
        }
    }

    private fun joinFileNames(attaches: List<AttachInfo>): String {
        // Names appear in list order, separated by commas, with no limit on length.
        return attaches.joinToString(", ") { it.fileName }
    }

    private fun List<AttachInfo>.areImagesOnly(): Boolean {
        return all { it.isAnyImage() }
    }

    private fun AttachInfo.isAnyImage(): Boolean = mimeType?.startsWith(MIME_TYPE_IMAGE_PREFIX) == true

    companion object {
        private const val MIME_TYPE_IMAGE_PREFIX = "image/"
    }

}
