/*
 * Sends vocalizer events through one dispatch method. Implementers supply dispatch and onError,
 * while send wraps the id, type and optional data into a VocalizerEvent and passes it to dispatch.
 */
package unnamed

import ru.yandex.yx_speech_kit.vocalizer.models.VocalizerEventType

interface VocalizerEventDispatcher {
    fun dispatch(event: VocalizerEvent)
    fun onError(vocalizerId: String, type: VocalizerEventType, errorCode: Int?, errorMessage: String?)

    fun send(vocalizerId: String, type: VocalizerEventType, data: Any? = null) {
        dispatch(
            VocalizerEvent(
                vocalizerId,
                type,
                data
            )
        )
    }
}
