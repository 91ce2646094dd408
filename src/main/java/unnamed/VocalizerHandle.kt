package unnamed

import io.flutter.plugin.common.MethodCall
import ru.yandex.speechkit.Vocalizer

/** A vocalizer the registry keeps under its id: the SpeechKit engine in use, rebuilt when Dart changes its settings. */
internal abstract class VocalizerHandle {
    abstract val vocalizer: Vocalizer

    abstract fun applySettings(call: MethodCall)
}
