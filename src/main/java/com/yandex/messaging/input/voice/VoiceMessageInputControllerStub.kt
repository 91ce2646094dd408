/*
 * Fallback controller that provides no brick and whose availability flow emits false once and then
 * completes.
 */
package com.yandex.messaging.input.voice

import com.yandex.bricks.Brick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.VoiceMessageInputController

class VoiceMessageInputControllerStub : VoiceMessageInputController {

    private var available = false

    override fun getBrick(): Brick? = null

    override fun setAvailable(visible: Boolean) {
        this.available = visible
    }

    override fun voiceMessageAvailabilityFlow(): Flow<Boolean> = flow { emit(false) }
}
