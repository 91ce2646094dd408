/*
 * Holds an audio capture setup and builds an Android AudioRecord from it. The defaults come from
 * the constants in the companion: one channel at 16000 Hz with an empty channel map.
 */
package com.yandex.quark.audio.data

import android.annotation.SuppressLint
import android.media.AudioRecord

/**
 * The lint permission check is suppressed, so the caller must still hold the record-audio
 * permission before building a recorder.
 */
@SuppressLint("MissingPermission")
public data class AudioConfiguration(
    val deviceType: Int = DEFAULT_DEVICE_TYPE,
    val audioSource: Int = DEFAULT_AUDIO_SOURCE,
    val audioFormat: Int = DEFAULT_AUDIO_FORMAT,
    val useChannelsIndexMask: Boolean = DEFAULT_USE_CHANNELS_INDEX_MASK,
    val channelPositionMask: Int = DEFAULT_CHANNEL_POSITION_MASK,
    val channelIndexMask: Int = DEFAULT_CHANNEL_INDEX_MASK,
    val channelCount: Int = DEFAULT_CHANNEL_COUNT,
    val sampleRateHz: Int = DEFAULT_SAMPLE_RATE_HZ,
    val channelMap: Map<Int, AudioInputChannelType> = emptyMap(),
) {

    /**
     * Each call builds a new recorder, which the caller owns and must release.
     * AudioRecord.Builder.build throws UnsupportedOperationException if the device rejects the
     * parameters.
     */
    public fun createAudioRecord(): AudioRecord {
        return AudioRecord.Builder()
            .setAudioSource(
                audioSource
            )
            .setAudioFormat(
                android.media.AudioFormat.Builder()
                    .setEncoding(
                        audioFormat
                    )
                    .setSampleRate(
                        sampleRateHz
                    )
                    .apply {
                        // Only one mask is applied. With the defaults the flag is false, so
                        // setChannelMask receives the position mask and the index mask of 0 is
                        // ignored.
                        if (useChannelsIndexMask) {
                            setChannelIndexMask(channelIndexMask)
                        } else {
                            setChannelMask(channelPositionMask)
                        }
                    }
                    .build()
            )
            .build()
    }

    internal companion object {

        private const val DEFAULT_DEVICE_TYPE = 15 // FIXME: AudioDeviceInfo.TYPE_BUILTIN_MIC
        private const val DEFAULT_AUDIO_SOURCE = 1 // FIXME: MediaRecorder.AudioSource.MIC
        private const val DEFAULT_AUDIO_FORMAT = 2 // FIXME: AudioFormat.ENCODING_PCM_16BIT
        private const val DEFAULT_USE_CHANNELS_INDEX_MASK = false
        private const val DEFAULT_CHANNEL_COUNT = 1
        private const val DEFAULT_SAMPLE_RATE_HZ = 16000
        private const val DEFAULT_CHANNEL_INDEX_MASK = 0
        // FIXME: AudioFormat.CHANNEL_IN_MONO
        private const val DEFAULT_CHANNEL_POSITION_MASK = 16

    }
}
