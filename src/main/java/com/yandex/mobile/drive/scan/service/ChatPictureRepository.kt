package com.yandex.mobile.drive.scan.service

import android.graphics.Bitmap
import java.io.File
import java.io.IOException

/**
 * Keeps the scan's photos as JPEG files under root, one folder per photo type.
 */
internal class ChatPictureRepository(private val root: File) {

    /**
     * Returns the saved file's path, or null when it could not be written.
     */
    fun savePhoto(photoType: String, fileName: String, picture: Bitmap): String? {
        val file = File(File(root, photoType), "$fileName.jpg")
        return try {
            file.parentFile?.mkdirs()
            val saved = file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            if (saved) file.path else { file.delete(); null }
        } catch (e: IOException) {
            null
        }
    }

    fun deletePhoto(path: String) {
        File(path).delete()
    }
}
