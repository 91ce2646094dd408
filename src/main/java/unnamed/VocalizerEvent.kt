package unnamed

import ru.yandex.yx_speech_kit.vocalizer.models.VocalizerEventType

/** One vocalizer event for Dart: which vocalizer, what happened, and any data. */
class VocalizerEvent(val vocalizerId: String, val type: VocalizerEventType, val data: Any? = null)
