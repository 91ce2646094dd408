package unnamed

import android.content.Intent

/** Hears the gallery brick close: its result code and data, as an activity result (LoaderController). */
interface GalleryResultListener {
    fun onGalleryResult(resultCode: Int, data: Intent?)
}
