package plugins

import host.Dart
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.PdfxPlugin

/** Job 40: the pdfx host API opens documents and pages by id and reports what it cannot open. */
@RunWith(RobolectricTestRunner::class)
class PdfxTest {

    @Test
    fun unknownFilesAndDocumentsComeBackAsErrors() {
        val dartSide = AppEngine.engine { PdfxPlugin() }.dartExecutor.dartSide
        fun call(method: String, vararg args: Any?): List<*> {
            var reply: List<*>? = null
            dartSide.send("dev.flutter.pigeon.pdfx.PdfApi.$method", StandardMessageCodec.INSTANCE.encodeMessage(args.toList())) {
                reply = StandardMessageCodec.INSTANCE.decodeMessage(it) as List<*>
            }
            Dart.runUntil(15_000) { reply != null }
            return reply!!
        }
        assertEquals("FileNotFoundException", call("openDocumentFile", "/nowhere/file.pdf", null)[0])
        assertEquals("RepositoryItemNotFoundException", call("getPage", "nope", 1)[0])
    }
}
