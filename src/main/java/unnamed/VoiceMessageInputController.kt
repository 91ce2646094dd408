package unnamed

import com.yandex.bricks.Brick
import kotlinx.coroutines.flow.Flow

/** The chat input's voice-message control: its brick (none without the voice plugin), availability. */
interface VoiceMessageInputController {
    fun getBrick(): Brick?

    fun setAvailable(visible: Boolean)

    fun voiceMessageAvailabilityFlow(): Flow<Boolean>
}
