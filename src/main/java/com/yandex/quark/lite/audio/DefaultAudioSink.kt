/*
 * Satisfies the AudioSink contract by logging each call under one tag and doing nothing else: the
 * listener is not stored and start ignores its channel count, rate and sample size.
 */
package com.yandex.quark.lite.audio

import com.yandex.quark.audio.AudioSink
import com.yandex.quark.audio.AudioSinkListener
import com.yandex.quark.logger.Logger
import java.nio.ByteBuffer

class DefaultAudioSink(private val logger: Logger) : AudioSink {
    companion object {
        private const val TAG = "DefaultAudioSink"
    }
    override fun setListener(listener: AudioSinkListener) {
        logger.debug(TAG, "setListener called")
    }

    override fun start(channels: Int, sampleRate: Int, sampleSize: Int) {
        logger.debug(TAG, "start called")
    }

    override fun resume() {
        logger.debug(TAG, "resume called")
    }

    override fun pause() {
        logger.debug(TAG, "pause called")
    }

    /**
     * The buffer is never read, so its position and remaining bytes stay as the caller passed
     * them.
     */
    override fun pushData(data: ByteBuffer) {
        logger.debug(TAG, "pushData called")
    }

    override fun cancel() {
        logger.debug(TAG, "cancel called")
    }

    override fun finish() {
        logger.debug(TAG, "finish called")
    }
}
