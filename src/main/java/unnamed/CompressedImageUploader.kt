package unnamed

import com.yandex.messaging.files.ImageFileInfo

/** Uploads an image (a chat avatar) compressed; answers the id the backend stores it under. */
interface CompressedImageUploader {
    fun upload(image: ImageFileInfo): String
}
