package com.yandex.quark.webchat.filechooser

import android.net.Uri

/** Gives the file chooser a new file for the camera to write a photo into (the host app's file provider). */
fun interface FileUriProvider {
    fun createNewImageFile(suffix: String): Uri
}
