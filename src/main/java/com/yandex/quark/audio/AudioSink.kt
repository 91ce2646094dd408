/*
 * Contract for an audio consumer. start sets the channel count, sample rate and sample size, and
 * pushData feeds it ByteBuffers. pause, resume, cancel and finish control playback, and a listener
 * receives its events.
 */
package com.yandex.quark.audio

import com.yandex.quark.audio.characteristics.AudioCharacteristicsListener
import com.yandex.quark.utils.annotation.ExperimentalAPI
import java.nio.ByteBuffer

public interface AudioSink {

    public fun start(channels: Int, sampleRate: Int, sampleSize: Int)

    public fun resume()

    public fun pause()

    public fun pushData(data: ByteBuffer)

    public fun cancel()

    public fun finish()

    public fun setListener(listener: AudioSinkListener)

    /**
     * The default body is empty, so implementations need not override it.
     */
    @ExperimentalAPI
    public fun setAudioCharacteristicsListener(listener: AudioCharacteristicsListener?) {}
}
