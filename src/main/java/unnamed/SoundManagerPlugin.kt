/*
 * Keeps the audio player and recorder plugins for as long as the Flutter engine is attached. It
 * builds both on attach and disposes of both on detach.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin

class SoundManagerPlugin : FlutterPlugin {
    private var audioplayersPlugin: AudioPlayerPlugin? = null
    private var audioplayerRecorderPlugin: AudioRecorderPlugin? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        audioplayersPlugin = AudioPlayerPlugin(binding)
        audioplayerRecorderPlugin = AudioRecorderPlugin(binding)
    }

    /**
     * With no earlier attach, both fields are null and nothing is disposed.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        audioplayersPlugin?.dispose()
        audioplayersPlugin = null

        audioplayerRecorderPlugin?.dispose()
        audioplayerRecorderPlugin = null
    }
}
