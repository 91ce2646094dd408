package unnamed

import ru.yandex.yx_speech_kit.vocalizer.models.VocalizerEventType

/** One event of a vocalizer, for Dart: which vocalizer, what happened and its data. */
data class VocalizerEvent(
    val vocalizerId: String,
    val type: VocalizerEventType,
    val data: Any? = null,
)
