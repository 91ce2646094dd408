package unnamed

import com.yango.driver.beta.R

/** The attachments chooser's view and menu ids, by the names ChooserActionHandler uses. */
object ChooserIds {
    @JvmField val galleryItem: Int = R.id.attach_chooser_gallery_item
    @JvmField val filesItem: Int = R.id.attach_chooser_files_item
    @JvmField val photoMode: Int = R.id.attach_chooser_photo_mode
    @JvmField val videoMode: Int = R.id.attach_chooser_video_mode
    @JvmField val captureButton: Int = R.id.attach_chooser_capture_button
}
