package com.yandex.quark.audio.data

/**
 * Describes processed by VQE or raw from hardware mic
 */
public enum class AudioInputChannelType {
    /**
     * Used as channelMap values in AudioConfiguration and as AudioChannelData.type.
     */
    AUDIO_INPUT_CHANNEL_TYPE_UNKNOWN,

    AUDIO_INPUT_CHANNEL_TYPE_RAW_MIC,

    RAW_MAIN_MIC_SYNC,
    RAW_AUXILIARY_MIC_SYNC,
    RAW_SPEAKER,
    RAW_FEEDBACK_SYNC,

    VQE_OMNI,
    VQE_BEAMFORMING,
    VQE_BACKGROUND_NOISE_REDUCER,
    VQE_OMNI_WITH_GAIN,
    VQE_STATE,
}
