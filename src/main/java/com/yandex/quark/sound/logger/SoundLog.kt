package com.yandex.quark.sound.logger

import com.yandex.quark.audio.data.AudioChannelData
import com.yandex.quark.chrono.Time

/**
 * Instance of sound logging event
 */
public class SoundLog(
    /**
     * Audio data of the logged channels.
     */
    public val audioChannelsData: List<AudioChannelData>,

    /**
     * Recognized text.
     */
    public val transcript: String,

    /**
     * Name of source.
     */
    public val source: String,

    /**
     * Device firmware version.
     */
    public val firmware: String,

    /**
     * Device endpoint identifier.
     */
    public val endpointId: String,

    /**
     * Time of actual sound before trigger time.
     */
    public val actualSoundBeforeTrigger: Time,
)
