// Stand-in for the SpeechKit library (the maker's speech SDK, not in the tree): the online
// recognizer and the vocalizers the yx_speech_kit plugin drives. Speech engines, so a plain
// stand-in: they keep their settings; recording fails at once because no audio can be captured, and
// synthesis fails at once because no synthesis engine is here.
package ru.yandex.speechkit

import java.util.concurrent.TimeUnit

class Language private constructor(val value: String) {
    companion object {
        @JvmField val RUSSIAN = Language("ru-RU")
        @JvmField val ENGLISH = Language("en-US")
        @JvmField val TURKISH = Language("tr-TR")
        @JvmField val UKRAINIAN = Language("uk-UK")

        @JvmStatic
        fun of(value: String) = Language(value)
    }
}

class OnlineModel private constructor(val name: String) {
    companion object {
        @JvmField val DIALOG = OnlineModel("dialog")
        @JvmField val QUERIES = OnlineModel("queries")
        @JvmField val MAPS = OnlineModel("maps")
    }
}

class LibraryInitializationException(message: String) : Exception(message)

class Error(val code: Int, val message: String) {
    companion object {
        const val ERROR_AUDIO = 3
        const val ERROR_SYNTHESIS = 4
    }
}

interface RecognizerListener {
    fun onRecognizerPrepared(recognizer: OnlineRecognizer)
    fun onRecordingBegin(recognizer: OnlineRecognizer)
    fun onRecordingDone(recognizer: OnlineRecognizer)
    fun onRecognizerError(recognizer: OnlineRecognizer, error: Error)
}

class OnlineRecognizer private constructor(
    val language: Language,
    val model: OnlineModel,
    private val listener: RecognizerListener,
    val enableCapitalization: Boolean,
    val finishAfterFirstUtterance: Boolean,
    val enableVad: Boolean,
    val startingSilenceTimeoutMs: Long,
    val recordingTimeoutMs: Long,
    val silenceBetweenUtterancesMs: Long,
    val uniProxyUrl: String,
) {
    var destroyed = false
        private set

    fun prepare() = listener.onRecognizerPrepared(this)

    /**
     * startRecording here only hands ERROR_AUDIO to the listener, synchronously before it returns,
     * and never calls onRecordingBegin or onRecordingDone; the real SpeechKit recognizer records
     * from the microphone and reports its progress through those callbacks. stopRecording and
     * cancel below have empty bodies, so no callback follows them either.
     */
    fun startRecording() = listener.onRecognizerError(this, Error(Error.ERROR_AUDIO, "No audio source"))

    fun stopRecording() {}

    fun cancel() {}

    fun destroy() {
        destroyed = true
    }

    class Builder(private val language: Language, private val model: OnlineModel, private val listener: RecognizerListener) {
        private var enableCapitalization = false
        private var finishAfterFirstUtterance = true
        private var enableVad = true
        private var startingSilenceTimeoutMs = 5_000L
        private var recordingTimeoutMs = 60_000L
        private var silenceBetweenUtterancesMs = 1_000L
        private var uniProxyUrl = ""

        fun setEnableCapitalization(value: Boolean) = apply { enableCapitalization = value }
        fun setFinishAfterFirstUtterance(value: Boolean) = apply { finishAfterFirstUtterance = value }
        fun setEnableVad(value: Boolean) = apply { enableVad = value }
        fun setStartingSilenceTimeout(value: Long, unit: TimeUnit) = apply { startingSilenceTimeoutMs = unit.toMillis(value) }
        fun setRecordingTimeout(value: Long, unit: TimeUnit) = apply { recordingTimeoutMs = unit.toMillis(value) }
        fun setSilenceBetweenUtterancesTimeout(value: Long, unit: TimeUnit) = apply { silenceBetweenUtterancesMs = unit.toMillis(value) }
        fun setUniProxyUrl(value: String) = apply { uniProxyUrl = value }
        fun build() = OnlineRecognizer(
            language, model, listener, enableCapitalization, finishAfterFirstUtterance, enableVad,
            startingSilenceTimeoutMs, recordingTimeoutMs, silenceBetweenUtterancesMs, uniProxyUrl,
        )
    }
}

/** A vocalizer's voice, by name (the names the host passes). */
class Voice(val value: String)

/** The emotion a vocalizer speaks with. */
enum class Emotion { GOOD, EVIL, NEUTRAL }

/** Synthesized sound, as a vocalizer hands it out in parts. */
class SoundBuffer

interface VocalizerListener {
    fun onSynthesisDone(vocalizer: Vocalizer)
    fun onReceivePartialSynthesis(vocalizer: Vocalizer, synthesis: SoundBuffer)
    fun onStartPlaying(vocalizer: Vocalizer)
    fun onFinishPlaying(vocalizer: Vocalizer)
    fun onFailWithError(vocalizer: Vocalizer, error: Error)
}

/** A text-to-speech engine with its settings: synthesis fails at once, so nothing is played. */
abstract class Vocalizer internal constructor(
    private val listener: VocalizerListener,
    val language: Language,
    val voice: Voice?,
    val emotion: Emotion,
    val speed: Float,
    val autoPlay: Boolean,
) {
    /**
     * synthesize here only hands ERROR_SYNTHESIS to the listener, synchronously, and never calls
     * onReceivePartialSynthesis, onStartPlaying or onSynthesisDone. The real SpeechKit vocalizer
     * synthesizes the text and, with autoPlay, plays it. play, cancel and destroy have empty
     * bodies, so autoPlay, speed, voice and emotion change nothing.
     */
    fun synthesize(text: String) = listener.onFailWithError(this, Error(Error.ERROR_SYNTHESIS, "No synthesis engine"))

    fun play() {}

    fun cancel() {}

    fun destroy() {}
}

/** The on-device vocalizer. */
class NativeVocalizer private constructor(
    listener: VocalizerListener, language: Language, voice: Voice?, emotion: Emotion, speed: Float, autoPlay: Boolean,
) : Vocalizer(listener, language, voice, emotion, speed, autoPlay) {

    class Builder(private val language: Language, private val listener: VocalizerListener) {
        private var voice: Voice? = null
        private var emotion = Emotion.NEUTRAL
        private var speed = 1f
        private var autoPlay = true

        fun setVoice(value: Voice) = apply { voice = value }
        fun setEmotion(value: Emotion) = apply { emotion = value }
        fun setSpeed(value: Float) = apply { speed = value }
        fun setAutoPlay(value: Boolean) = apply { autoPlay = value }
        fun build() = NativeVocalizer(listener, language, voice, emotion, speed, autoPlay)
    }
}

/** The cloud vocalizer. */
class OnlineVocalizer private constructor(
    listener: VocalizerListener, language: Language, voice: Voice?, emotion: Emotion, speed: Float, autoPlay: Boolean,
    val requestTimeoutMs: Long,
    val uniProxyUrl: String,
) : Vocalizer(listener, language, voice, emotion, speed, autoPlay) {

    class Builder(private val language: Language, private val listener: VocalizerListener) {
        private var voice: Voice? = null
        private var emotion = Emotion.NEUTRAL
        private var speed = 1f
        private var autoPlay = true
        private var requestTimeoutMs = 10_000L
        private var uniProxyUrl = ""

        fun setVoice(value: Voice) = apply { voice = value }
        fun setEmotion(value: Emotion) = apply { emotion = value }
        fun setSpeed(value: Float) = apply { speed = value }
        fun setAutoPlay(value: Boolean) = apply { autoPlay = value }
        fun setRequestTimeout(value: Long, unit: TimeUnit) = apply { requestTimeoutMs = unit.toMillis(value) }
        fun setUniProxyUrl(value: String) = apply { uniProxyUrl = value }
        fun build() = OnlineVocalizer(listener, language, voice, emotion, speed, autoPlay, requestTimeoutMs, uniProxyUrl)
    }
}
