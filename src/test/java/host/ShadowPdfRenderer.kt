// A stand-in for the native PDF renderer (pdfium behind android.graphics.pdf.PdfRenderer), which Robolectric lacks:
// it counts the file's page objects, takes each page's size from its MediaBox and renders every page white.
// Registered for every test and the start command in src/test/resources/robolectric.properties.
package host

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileInputStream
import java.io.IOException

@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var renderer: PdfRenderer
    /**
     * One (width, height) pair per page object, in file order. Its size is the page count and the
     * range openPage accepts.
     */
    internal var sizes = listOf<Pair<Int, Int>>()

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // ISO-8859-1 maps every byte to exactly one char, so binary streams in the file cannot
        // break the text search.
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF-")) throw IOException("Unable to load the document!")
        val box = Regex("""/MediaBox\s*\[\s*([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s*]""")
        // The four MediaBox numbers give the width as x1 - x0 and the height as y1 - y0, cut to
        // Int. For example, [0 0 595.5 842] gives 595 to 842. With no box found, a fixed default
        // size is used.
        fun size(found: MatchResult?) = found?.groupValues?.drop(1)?.map { it.toDouble() }
            ?.let { (x0, y0, x1, y1) -> (x1 - x0).toInt() to (y1 - y0).toInt() } ?: (612 to 792)
        // Each chunk before an endobj is one object, and /Type /Page not followed by s marks a
        // page. A page without its own MediaBox takes the first one found anywhere in the file.
        sizes = text.split("endobj").filter { Regex("""/Type\s*/Page(?!s)""").containsMatchIn(it) }
            .map { size(box.find(it) ?: box.find(text)) }
    }

    @Implementation
    protected fun getPageCount(): Int = sizes.size

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page {
        // An out-of-range index fails here, before a Page is built, because the page shadow
        // indexes sizes directly.
        require(index in sizes.indices) { "Invalid page index" }
        // The real Page constructor is called reflectively with this renderer, so ShadowPage can
        // read the size from this shadow.
        return ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, renderer),
            ClassParameter.from(Int::class.javaPrimitiveType, index),
        )
    }

    @Implementation
    protected fun close() {}

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        private var index = 0
        private var size = 0 to 0

        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) {
            this.index = index
            size = Shadow.extract<ShadowPdfRenderer>(renderer).sizes[index]
        }

        @Implementation
        protected fun getIndex(): Int = index

        @Implementation
        protected fun getWidth(): Int = size.first

        @Implementation
        protected fun getHeight(): Int = size.second

        @Implementation
        protected fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
            // Only the fill is drawn; clip, transform and render mode are ignored.
            destination.eraseColor(Color.WHITE)
        }

        @Implementation
        protected fun close() {}
    }
}
