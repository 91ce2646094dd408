/*
 * Keeps one vocalizer per id, created on first request, and relays each vocalizer's events to a
 * shared dispatcher tagged with that id. Only the ids "native" and "online" are accepted. release
 * cancels and destroys every cached vocalizer, empties the map and drops the listener, so later
 * getVocalizer calls build fresh instances.
 */
package unnamed

import ru.yandex.speechkit.SoundBuffer
import ru.yandex.speechkit.Vocalizer
import ru.yandex.yx_speech_kit.vocalizer.models.VocalizerEventType

internal class VocalizerRegistry {

    private val vocalizers = mutableMapOf<String, VocalizerHandle>()
    var listener: VocalizerEventDispatcher? = null

    /**
     * Reads listener when each event fires, not when the adapter is created. After release or a
     * listener swap, events go to the current dispatcher, or nowhere if it is null.
     */
    private fun createListener(id: String) = object : VocalizerEventAdapter() {
        override fun onStartPlaying(vocalizer: Vocalizer) {
            listener?.send(id, VocalizerEventType.ON_START_PLAYING)
        }

        override fun onSynthesisDone(vocalizer: Vocalizer) {
            listener?.send(id, VocalizerEventType.ON_SYNTHESIS_DONE)
        }

        override fun onReceivePartialSynthesis(vocalizer: Vocalizer, synthesis: SoundBuffer) {
            listener?.send(id, VocalizerEventType.ON_RECEIVE_PARTIAL_SYNTHESIS)
        }

        override fun onFinishPlaying(vocalizer: Vocalizer) {
            listener?.send(id, VocalizerEventType.ON_FINISH_PLAYING)
        }

        override fun onFailWithError(vocalizer: Vocalizer, error: ru.yandex.speechkit.Error) {
            listener?.onError(id, VocalizerEventType.ON_FAIL_WITH_ERROR, error.code, error.message)
        }
    }

    /**
     * Repeated calls with the same id return the cached instance without creating a new one.
     */
    fun getVocalizer(id: String) = vocalizers.getOrPut(id) {
        createVocalizer(id)
    }

    /**
     * The native vocalizer receives the dispatcher as it is at creation time, while the online one
     * reads it through the adapter on each event. Any other id throws Error, and nothing is cached
     * for it.
     */
    private fun createVocalizer(id: String): VocalizerHandle = when (id) {
        "native" -> NativeVocalizer(id, listener)
        "online" -> OnlineVocalizer(createListener(id))
        else -> throw Error("Unsupported vocalizer id")
    }

    fun release() {
        vocalizers.values.forEach {
            it.vocalizer.cancel()
            it.vocalizer.destroy()
        }
        vocalizers.clear()

        listener = null
    }

}
