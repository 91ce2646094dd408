// Stand-in for the SpeechKit library (the maker's speech SDK, not in the tree): the online
// recognizer the yx_speech_kit plugin drives. A speech engine with a microphone, so a plain
// stand-in: it keeps its settings, and recording fails at once because no audio can be captured.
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
