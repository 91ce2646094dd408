package unnamed

import io.flutter.plugin.common.MethodCall
import ru.yandex.speechkit.Error
import ru.yandex.speechkit.Language
import ru.yandex.speechkit.Vocalizer
import ru.yandex.yx_speech_kit.vocalizer.models.VocalizerEventType

/**
 * The "native" vocalizer: SpeechKit's on-device synthesis. It reports playback and errors (no
 * synthesis progress) to the listener it was given, under [id].
 */
internal class NativeVocalizer(id: String, listener: VocalizerEventDispatcher?) : VocalizerHandle() {

    private val events = object : VocalizerEventAdapter() {
        override fun onStartPlaying(vocalizer: Vocalizer) {
            listener?.send(id, VocalizerEventType.ON_START_PLAYING)
        }

        override fun onFinishPlaying(vocalizer: Vocalizer) {
            listener?.send(id, VocalizerEventType.ON_FINISH_PLAYING)
        }

        override fun onFailWithError(vocalizer: Vocalizer, error: Error) {
            listener?.onError(id, VocalizerEventType.ON_FAIL_WITH_ERROR, error.code, error.message)
        }
    }

    override var vocalizer = ru.yandex.speechkit.NativeVocalizer.Builder(Language.RUSSIAN, events).build()
        private set

    /** Each missing argument keeps the current vocalizer's value (the network settings are the online one's). */
    override fun applySettings(call: MethodCall) {
        val current = vocalizer
        val builder = ru.yandex.speechkit.NativeVocalizer.Builder(SpeechArgumentsParser.parseLanguage(call) ?: current.language, events)
            .setEmotion(SpeechArgumentsParser.parseEmotion(call) ?: current.emotion)
            .setSpeed(SpeechArgumentsParser.parseSpeed(call) ?: current.speed)
            .setAutoPlay(SpeechArgumentsParser.parseAutoPlaying(call) ?: current.autoPlay)
        (SpeechArgumentsParser.parseVoice(call) ?: current.voice)?.let(builder::setVoice)
        current.cancel()
        current.destroy()
        vocalizer = builder.build()
    }
}
