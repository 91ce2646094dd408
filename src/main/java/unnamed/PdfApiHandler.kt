/*
 * Serves the pdfx host API through two repositories. Every open path ends in open(File), which
 * hands the read-only descriptor and its PdfRenderer to the document repository for an id. getPage
 * stores the opened page in the page repository, where renderPage later looks it up by id. Byte
 * and asset sources are first copied to temp files in the cache directory.
 */
package unnamed

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import java.io.File
import java.io.FileOutputStream

/**
 * Opens PDF documents (bytes, file or app asset) with the platform's PdfRenderer, opens their pages
 * and renders a page to a PNG or JPEG file in the cache directory.
 */
@TargetApi(21)
class PdfApiHandler(
    private val binding: FlutterPlugin.FlutterPluginBinding,
    private val documents: PdfDocumentRepository,
    private val pages: PdfPageRepository,
) : PdfApi {
    private val context get() = binding.applicationContext

    private fun open(file: File): Map<String, Any?> {
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // If PdfRenderer rejects the file, the descriptor is closed before rethrowing; on success
        // both go to the repository together.
        val renderer = try { PdfRenderer(descriptor) } catch (e: Exception) { descriptor.close(); throw e }
        val document = documents.createDocument(Pair(descriptor, renderer))
        return mapOf("id" to document.id, "pagesCount" to document.pageCount)
    }

    private fun cacheFile(prefix: String, suffix: String) = File.createTempFile(prefix, suffix, context.cacheDir)

    override fun openDocumentData(data: ByteArray, password: String?): Map<String, Any?> =
        open(cacheFile("pdf", ".pdf").apply { writeBytes(data) })

    override fun openDocumentFile(path: String, password: String?): Map<String, Any?> = open(File(path))

    override fun openDocumentAsset(path: String, password: String?): Map<String, Any?> {
        // The asset name is mapped to its path in the app's assets and copied out, because open
        // works only on a File.
        val assetPath = binding.flutterAssets.getAssetFilePathByName(path)
        val file = cacheFile("pdf", ".pdf")
        context.assets.open(assetPath).use { input -> file.outputStream().use { input.copyTo(it) } }
        return open(file)
    }

    override fun closeDocument(id: String) = documents.close(id)

    override fun getPage(documentId: String, pageNumber: Int): Map<String, Any?> {
        val page = pages.createPage(documentId, documents.getItem(documentId).openPage(pageNumber))
        return mapOf("id" to page.id, "number" to page.number, "width" to page.width, "height" to page.height)
    }

    /** format 0 is JPEG, anything else PNG; backgroundColor is "#RRGGBB" or "#AARRGGBB", white by default. */
    override fun renderPage(pageId: String, width: Int, height: Int, format: Int, backgroundColor: String?): Map<String, Any?> {
        val page = pages.getItem(pageId).page
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The bitmap is filled first because render draws the page over the existing pixels; a
        // color string that cannot be parsed makes parseColor throw.
        bitmap.eraseColor(backgroundColor?.let { Color.parseColor(it) } ?: Color.WHITE)
        // With a null clip and a null transform the page is scaled to fill the whole bitmap, so a
        // requested size that does not match the page's ratio stretches it.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        val jpeg = format == 0
        val file = cacheFile("page", if (jpeg) ".jpg" else ".png")
        FileOutputStream(file).use { bitmap.compress(if (jpeg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
        return mapOf("path" to file.absolutePath, "width" to width, "height" to height)
    }

    override fun closePage(id: String) = pages.close(id)
}
