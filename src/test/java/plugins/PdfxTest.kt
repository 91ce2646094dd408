/*
 * Calls the pdfx pigeon host API through a Dart-side messenger and decodes its list replies. A
 * success is a one-element list holding the result. A failure starts with the exception's class
 * name and message. The second test opens a minimal one-page PDF, reads its page size, renders it
 * at twice that size, then closes the page and the document by the ids returned in earlier
 * replies.
 */
package plugins

import android.graphics.BitmapFactory
import android.graphics.Color
import host.Dart
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.PdfxPlugin
import java.io.File

/** Job 40: the pdfx host API opens documents and pages by id and reports what it cannot open. */
@RunWith(RobolectricTestRunner::class)
class PdfxTest {
    /**
     * Sends one pigeon call with its arguments as a list, waits until the reply handler has run
     * and returns the decoded list.
     */
    private fun call(method: String, vararg args: Any?): List<*> {
        val dartSide = AppEngine.engine { PdfxPlugin() }.dartExecutor.dartSide
        var reply: List<*>? = null
        dartSide.send("dev.flutter.pigeon.pdfx.PdfApi.$method", StandardMessageCodec.INSTANCE.encodeMessage(args.toList())) {
            reply = StandardMessageCodec.INSTANCE.decodeMessage(it) as List<*>
        }
        Dart.runUntil(15_000) { reply != null }
        return reply!!
    }

    @Test
    fun unknownFilesAndDocumentsComeBackAsErrors() {
        // A missing path, an unknown document id and a text file named .pdf each come back as an
        // error list.
        assertEquals("FileNotFoundException", call("openDocumentFile", "/nowhere/file.pdf", null)[0])
        assertEquals("RepositoryItemNotFoundException", call("getPage", "nope", 1)[0])
        val notPdf = File.createTempFile("not", ".pdf").apply { writeText("plain text") }
        assertEquals(listOf("IOException", "Unable to load the document!"), call("openDocumentFile", notPdf.path, null).take(2))
    }

    /** The renderer is the stand-in host/ShadowPdfRenderer: one page of the MediaBox's size, rendered white. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPdfFileOpensAndItsPageRenders() {
        // The hand-written PDF has a catalog, a page tree with one kid and a single page whose
        // MediaBox is 200 by 100.
        val pdf = File.createTempFile("one", ".pdf").apply {
            writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
                "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n" +
                "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n")
        }
        val document = call("openDocumentFile", pdf.path, null).single() as Map<*, *>
        assertEquals(1, document["pagesCount"])
        val page = call("getPage", document["id"], 1).single() as Map<*, *>
        assertEquals(listOf(1, 200, 100), listOf(page["number"], page["width"], page["height"]))
        // The requested 400 by 200 is twice the page's 200 by 100, so the image size must come
        // from the request, not from the page.
        val image = call("renderPage", page["id"], 400, 200, 1, null).single() as Map<*, *>
        assertEquals(listOf(400, 200), listOf(image["width"], image["height"]))
        val png = BitmapFactory.decodeFile(image["path"] as String)
        // NATIVE graphics mode gives real bitmap pixels, so the centre pixel at (200, 100) can be
        // read from the decoded file.
        assertEquals(listOf(400, 200, Color.WHITE), listOf(png.width, png.height, png.getPixel(200, 100)))
        assertEquals(listOf(null), call("closePage", page["id"]))
        assertEquals(listOf(null), call("closeDocument", document["id"]))
    }
}
