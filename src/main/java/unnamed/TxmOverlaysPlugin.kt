package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import ru.yandex.taximeter.txm_overlays.multiline.MultilineOverlay

/**
 * txm_overlays: attaches the multiline order overlay's channel while the engine holds the plugin.
 */
class TxmOverlaysPlugin : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MultilineOverlay.getOrCreate(binding.applicationContext).attach(binding.binaryMessenger)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MultilineOverlay.getOrCreate(binding.applicationContext).detach()
    }
}
