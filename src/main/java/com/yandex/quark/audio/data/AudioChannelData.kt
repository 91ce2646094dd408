package com.yandex.quark.audio.data

/**
 * Struct with labeled audio channel data
 * @property name Audio channel name
 * @property type Channel type
 * @property sampleRateHz Sample rate of current channel
 * @property isForRecognition Is current channel should be used to recognize audio
 * @property data Raw channel data
 * @property audioFormat Channel data format
 */
public data class AudioChannelData(
    val name: String,
    val type: AudioInputChannelType,
    val sampleRateHz: Int,
    val isForRecognition: Boolean,
    val data: ByteArray,
    val audioFormat: AudioFormat,
)
