/*
 * Wraps an AudioSink and passes every call straight through to it, except that audio buffers are
 * dropped while a shared mute flag holds true. Lifecycle calls such as start, pause, resume,
 * finish and cancel still reach the delegate when muted, so only the data is lost and the stream
 * state is kept.
 */
package com.yandex.quark.audio.internal

import com.yandex.quark.audio.AudioSink
import com.yandex.quark.audio.AudioSinkListener
import com.yandex.quark.audio.characteristics.AudioCharacteristicsListener
import com.yandex.quark.utils.Const
import com.yandex.quark.utils.annotation.ExperimentalAPI
import java.nio.ByteBuffer

/**
 * [AudioSink] wrapper that doesn't call [AudioSink.pushData] if [isMuted] is true
 */
internal class MuteableAudioSink constructor(
    private val delegate: AudioSink,
    private val isMuted: Const<Boolean>
) : AudioSink {
    override fun cancel() {
        return delegate.cancel()
    }

    override fun finish() {
        return delegate.finish()
    }

    override fun pause() {
        return delegate.pause()
    }

    override fun pushData(data: ByteBuffer) {
        // The flag is read again for each buffer, so muting or unmuting takes effect from the next
        // pushData call; buffers pushed while muted are discarded, not queued.
        if (!isMuted.currentValue) {
            return delegate.pushData(data)
        }
    }

    override fun resume() {
        return delegate.resume()
    }

    @ExperimentalAPI
    override fun setAudioCharacteristicsListener(listener: AudioCharacteristicsListener?) {
        return delegate.setAudioCharacteristicsListener(listener)
    }

    override fun setListener(listener: AudioSinkListener) {
        return delegate.setListener(listener)
    }

    override fun start(channels: Int, sampleRate: Int, sampleSize: Int) {
        return delegate.start(channels, sampleRate, sampleSize)
    }
}
