package unnamed

import android.os.Bundle

/** Picks files from the system gallery or file picker for the attachments chooser, and shows or hides its panel. */
interface GalleryPicker {
    fun openSystemPicker(mimeTypes: Array<String>, allowMultiple: Boolean, sourceLabel: String)

    fun showPanel()

    fun hidePanel()

    fun pause()

    fun resume()

    fun saveState(state: Bundle?)
}
