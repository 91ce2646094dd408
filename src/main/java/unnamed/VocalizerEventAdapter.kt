package unnamed

import ru.yandex.speechkit.Error
import ru.yandex.speechkit.SoundBuffer
import ru.yandex.speechkit.Vocalizer

/** SpeechKit's vocalizer listener with every event ignored: users override the events they report. */
internal abstract class VocalizerEventAdapter : ru.yandex.speechkit.VocalizerListener {
    override fun onSynthesisDone(vocalizer: Vocalizer) {}

    override fun onReceivePartialSynthesis(vocalizer: Vocalizer, synthesis: SoundBuffer) {}

    override fun onStartPlaying(vocalizer: Vocalizer) {}

    override fun onFinishPlaying(vocalizer: Vocalizer) {}

    override fun onFailWithError(vocalizer: Vocalizer, error: Error) {}
}
