package com.yandex.attachments.chooser.config

/**
 * What the chooser offers: the camera's media mode, the mime types the system gallery and the
 * file picker are asked for, and whether several files may be picked.
 */
class ChooserConfig(
    val mediaMode: MediaMode,
    val galleryMimeTypes: Array<String>,
    val fileMimeTypes: Array<String>,
    val isMultipleSelection: Boolean,
) {
    enum class MediaMode { PHOTO, VIDEO }

    /** Which camera the chooser opens (AttachmentChooserFactory: the system camera app). */
    enum class CameraBackend { SYSTEM }
}
