/*
 * Registers one handler per PdfApi method on that method's own channel; each handler unpacks the
 * argument list, calls the implementation and replies through wrap.
 */
package unnamed

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec

/**
 * The pdfx host API as Dart calls it: one message channel per method,
 * "dev.flutter.pigeon.pdfx.PdfApi.<method>", carrying a list of arguments and answering a
 * one-element list with the value, or [code, message, details] on failure.
 */
interface PdfApi {
    fun openDocumentData(data: ByteArray, password: String?): Map<String, Any?>
    fun openDocumentFile(path: String, password: String?): Map<String, Any?>
    fun openDocumentAsset(path: String, password: String?): Map<String, Any?>
    fun closeDocument(id: String)
    fun getPage(documentId: String, pageNumber: Int): Map<String, Any?>
    fun renderPage(pageId: String, width: Int, height: Int, format: Int, backgroundColor: String?): Map<String, Any?>
    fun closePage(id: String)

    companion object {
        private val codec = StandardMessageCodec.INSTANCE

        // Catching Throwable, not only Exception, turns every failure into a reply; the code is
        // the simple class name, and the details are the cause's toString, or null when there is
        // no cause.
        private fun wrap(block: () -> Any?): List<Any?> = try {
            listOf(block())
        } catch (e: Throwable) {
            listOf(e.javaClass.simpleName, e.message, e.cause?.toString())
        }

        fun setUp(messenger: BinaryMessenger, api: PdfApi?) {
            fun handle(method: String, body: (List<Any?>) -> Any?) {
                val channel = BasicMessageChannel<Any?>(messenger, "dev.flutter.pigeon.pdfx.PdfApi.$method", codec)
                // With a null api each handler is cleared and the bodies below are never called,
                // so their api!! cannot fail.
                if (api == null) {
                    channel.setMessageHandler(null)
                } else {
                    // The cast to List runs inside wrap's block, so a message of the wrong shape
                    // is answered as an error instead of being thrown.
                    channel.setMessageHandler { message, reply -> reply.reply(wrap { body(message as List<Any?>) }) }
                }
            }
            // getOrNull makes the password optional: a one-element list [bytes] opens with a null
            // password.
            handle("openDocumentData") { api!!.openDocumentData(it[0] as ByteArray, it.getOrNull(1) as String?) }
            handle("openDocumentFile") { api!!.openDocumentFile(it[0] as String, it.getOrNull(1) as String?) }
            handle("openDocumentAsset") { api!!.openDocumentAsset(it[0] as String, it.getOrNull(1) as String?) }
            handle("closeDocument") { api!!.closeDocument(it[0] as String); null }
            handle("getPage") { api!!.getPage(it[0] as String, (it[1] as Number).toInt()) }
            handle("renderPage") {
                // A null format falls back to 0; for example, [id, 200, 300, null] renders with
                // format 0 and, lacking a fifth element, a null background.
                api!!.renderPage(it[0] as String, (it[1] as Number).toInt(), (it[2] as Number).toInt(), (it[3] as Number?)?.toInt() ?: 0, it.getOrNull(4) as String?)
            }
            handle("closePage") { api!!.closePage(it[0] as String); null }
        }
    }
}
