package unnamed

import ru.yandex.yx_speech_kit.vocalizer.models.VocalizerEventType

/** One vocalizer event for Dart: which vocalizer, what happened, and any data. */
class VocalizerEvent(val vocalizerId: String, val type: VocalizerEventType, val data: Any? = null)

/** Receives the vocalizers' events. */
interface VocalizerListener2 {
    fun dispatch(event: VocalizerEvent)

    fun onError(vocalizerId: String, type: VocalizerEventType, errorCode: Int?, errorMessage: String?)

    fun send(vocalizerId: String, type: VocalizerEventType) = dispatch(VocalizerEvent(vocalizerId, type))
}
