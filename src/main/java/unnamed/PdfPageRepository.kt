/*
 * Keeps open PDF pages under random UUID ids, together with the id of each page's document.
 */
package unnamed

import android.annotation.TargetApi
import android.graphics.pdf.PdfRenderer
import io.scer.pdfx.resources.RepositoryItemNotFoundException
import java.io.IOException

/** Open PDF pages by id; removing a page closes it. */
@TargetApi(21)
class PdfPageRepository : ItemRepository<PdfPageHolder>() {
    @Throws(RepositoryItemNotFoundException::class, IOException::class)
    override fun removeItem(id: String) {
        // The page is closed before it is dropped; an unknown id throws from getItem, so nothing
        // is removed.
        getItem(id).page.close()
        super.removeItem(id)
    }

    fun createPage(documentId: String, page: PdfRenderer.Page): PdfPageHolder {
        val id = randomUuid()
        val holder = PdfPageHolder(id, documentId, page)
        putItem(id, holder)
        return holder
    }
}

/** One open page of a document. */
@TargetApi(21)
class PdfPageHolder(val id: String, val documentId: String, val page: PdfRenderer.Page) {
    /**
     * Page indexes start at 0, so the first page reports number 1.
     */
    val number: Int get() = page.index + 1
    val width: Int get() = page.width
    val height: Int get() = page.height
}
