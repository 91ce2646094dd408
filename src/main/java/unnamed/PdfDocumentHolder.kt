/*
 * Holds an open PdfRenderer and its file descriptor under an id, and exposes the page count and
 * 1-based page opening. close releases both.
 */
package unnamed

import android.annotation.TargetApi
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PdfDocumentHolder(
        val id: String,
        private val renderer: PdfRenderer,
        private val descriptor: ParcelFileDescriptor
) {
    val pageCount: Int
        get() = renderer.pageCount

    fun close() {
        // The renderer is closed before the descriptor that it reads from.
        renderer.close()
        descriptor.close()
    }

    // Page numbers are 1-based, the renderer's indices are 0-based
    fun openPage(pageNumber: Int): PdfRenderer.Page {
        return renderer.openPage(pageNumber - 1)
    }
}
