/*
 * Flutter plugin that wires the PDF API handler to the engine's messenger on attach, sharing one
 * document repository and one page repository.
 */
package unnamed

import android.annotation.TargetApi
import io.flutter.embedding.engine.plugins.FlutterPlugin

@TargetApi(21)
class PdfxPlugin : FlutterPlugin {
    private val channelRegistry = PdfDocumentRepository()
    private val streamRegistry =
        PdfPageRepository()

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        PdfApi.setUp(
            flutterPluginBinding.binaryMessenger, PdfApiHandler(
                flutterPluginBinding, channelRegistry, streamRegistry
            )
        )
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null unregisters the handler so Dart calls stop arriving before both
        // repositories are emptied.
        PdfApi.setUp(binding.binaryMessenger, null)
        channelRegistry.clear()
        streamRegistry.clear()
    }
}
