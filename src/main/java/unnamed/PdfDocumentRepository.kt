/*
 * Keeps open PDF renderers under random ids; createDocument wraps a descriptor and renderer pair
 * in a registered holder, and removeItem closes a holder before dropping it.
 */
package unnamed

import android.annotation.TargetApi
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import io.scer.pdfx.resources.RepositoryItemNotFoundException
import java.io.IOException
import kotlin.Pair

@TargetApi(21)
class PdfDocumentRepository : ItemRepository<PdfDocumentHolder>() {
    @Throws(RepositoryItemNotFoundException::class, IOException::class)
    override fun removeItem(id: String) {
        // Closing first releases the renderer.
        getItem(id).close()
        super.removeItem(id)
    }

    fun createDocument(getPair: Pair<ParcelFileDescriptor, PdfRenderer>?): PdfDocumentHolder {
        val id = randomUuid()
        // A null pair throws NullPointerException here.
        val document = PdfDocumentHolder(id, getPair!!.second, getPair.first)
        putItem(id, document)
        return document
    }
}
