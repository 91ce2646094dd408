package unnamed

import java.util.concurrent.TimeUnit
import io.flutter.plugin.common.MethodCall
import ru.yandex.speechkit.Language

/** The "online" vocalizer: SpeechKit's cloud synthesis, reporting to [listener]. */
internal class OnlineVocalizer(private val listener: ru.yandex.speechkit.VocalizerListener) : VocalizerHandle() {

    override var vocalizer = ru.yandex.speechkit.OnlineVocalizer.Builder(Language.RUSSIAN, listener).build()
        private set

    /**
     * Each missing argument keeps the current vocalizer's value; the current one is cancelled and
     * destroyed once the builder has read them.
     */
    override fun applySettings(call: MethodCall) {
        val current = vocalizer
        val builder = ru.yandex.speechkit.OnlineVocalizer.Builder(SpeechArgumentsParser.parseLanguage(call) ?: current.language, listener)
            .setEmotion(SpeechArgumentsParser.parseEmotion(call) ?: current.emotion)
            .setSpeed(SpeechArgumentsParser.parseSpeed(call) ?: current.speed)
            .setAutoPlay(SpeechArgumentsParser.parseAutoPlaying(call) ?: current.autoPlay)
            .setRequestTimeout(SpeechArgumentsParser.parseRequestTimeoutMs(call) ?: current.requestTimeoutMs, TimeUnit.MILLISECONDS)
            .setUniProxyUrl(SpeechArgumentsParser.parseUniProxyUrl(call) ?: current.uniProxyUrl)
        (SpeechArgumentsParser.parseVoice(call) ?: current.voice)?.let(builder::setVoice)
        current.cancel()
        current.destroy()
        vocalizer = builder.build()
    }
}
