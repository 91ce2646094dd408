package unnamed

import android.content.Intent

/** The system picker's intent: openable content of the given mime types, one file or several. */
class GalleryIntentFactory {
    fun create(mimeTypes: Array<String>, allowMultiple: Boolean): Intent =
        Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeTypes.singleOrNull() ?: "*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
}
