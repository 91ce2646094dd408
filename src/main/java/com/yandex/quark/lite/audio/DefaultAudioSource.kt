/*
 * Provides an AudioSource that logs calls and produces no audio: listen succeeds with
 * Disposable.Null without using the input, and mute state is exposed as a read-only flow.
 */
package com.yandex.quark.lite.audio

import com.yandex.quark.audio.AudioInput
import com.yandex.quark.audio.AudioSource
import com.yandex.quark.audio.errors.AudioStreamError
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DefaultAudioSource(private val logger: Logger) : AudioSource {
    /**
     * Starts false, and mute and unmute never write it, so collectors of isMuted only ever see
     * false.
     */
    private val _isMuted = MutableStateFlow(false)
    override val isMuted: StateFlow<Boolean> = _isMuted.asStateFlow()
    
    override fun listen(audioInput: AudioInput): Result<Disposable, AudioStreamError> {
        logger.debug(TAG, "listen called")
        return ok(Disposable.Null)
    }

    override fun mute() {
        logger.debug(TAG, "mute called")
    }

    override fun unmute() {
        logger.debug(TAG, "unmute called")
    }

    companion object {
        private const val TAG = "DefaultAudioSource"
    }
}
