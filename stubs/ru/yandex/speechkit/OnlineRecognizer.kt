// Stand-in for the speech kit library's online speech recognizer (outside code; called members only).
// It is plain: the recognition cloud can't be reached from here, so a started recording ends with a
// network error reported to the listener; settings are kept as built.
package ru.yandex.speechkit

import java.util.concurrent.TimeUnit

class OnlineRecognizer private constructor(builder: Builder) {
    val language: Language = builder.language
    val model: OnlineModel = builder.model
    private val listener: RecognizerListener = builder.listener
    val isEnableCapitalization: Boolean = builder.enableCapitalization
    val isFinishAfterFirstUtterance: Boolean = builder.finishAfterFirstUtterance
    val isVadEnabled: Boolean = builder.vadEnabled
    val startingSilenceTimeoutMs: Long = builder.startingSilenceTimeoutMs
    val recordingTimeoutMs: Long = builder.recordingTimeoutMs
    val silenceBetweenUtterancesMs: Long = builder.silenceBetweenUtterancesMs
    val urlUniProxy: String = builder.urlUniProxy

    private var recording = false
    private var destroyed = false

    fun prepare() {
        check(!destroyed) { "Recognizer is destroyed" }
    }

    fun startRecording() {
        check(!destroyed) { "Recognizer is destroyed" }
        recording = true
        listener.onRecordingBegin(this)
        recording = false
        listener.onRecognizerError(this, Error(Error.ERROR_NETWORK, "Recognition service $urlUniProxy is not reachable"))
    }

    fun stopRecording() {
        if (recording) {
            recording = false
            listener.onRecordingDone(this)
        }
    }

    fun cancel() {
        recording = false
    }

    fun destroy() {
        recording = false
        destroyed = true
    }

    class Builder(
        internal val language: Language,
        internal val model: OnlineModel,
        internal val listener: RecognizerListener,
    ) {
        internal var enableCapitalization = false
        internal var finishAfterFirstUtterance = true
        internal var vadEnabled = true
        internal var startingSilenceTimeoutMs = 5_000L
        internal var recordingTimeoutMs = 20_000L
        internal var silenceBetweenUtterancesMs = 2_000L
        internal var urlUniProxy = DEFAULT_UNIPROXY

        fun setEnableCapitalization(value: Boolean) = apply { enableCapitalization = value }
        fun setFinishAfterFirstUtterance(value: Boolean) = apply { finishAfterFirstUtterance = value }
        fun setVadEnabled(value: Boolean) = apply { vadEnabled = value }
        fun setStartingSilenceTimeout(value: Long, unit: TimeUnit) = apply { startingSilenceTimeoutMs = unit.toMillis(value) }
        fun setRecordingTimeout(value: Long, unit: TimeUnit) = apply { recordingTimeoutMs = unit.toMillis(value) }
        fun setSilenceBetweenUtterances(value: Long, unit: TimeUnit) = apply { silenceBetweenUtterancesMs = unit.toMillis(value) }
        fun setUrlUniProxy(value: String) = apply { urlUniProxy = value }
        fun build(): OnlineRecognizer = OnlineRecognizer(this)
    }

    private companion object {
        const val DEFAULT_UNIPROXY = "wss://uniproxy.invalid/uni.ws"
    }
}
