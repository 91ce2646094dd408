package com.yandex.messaging.audio

/**
 * What the SDK hands the audio player plugin; it serves as the key for plugin probing.
 */
interface AudioPlayerPluginDependencies {

    /**
     * Supplied to the provider.
     */
    interface Builder {
        fun build(): AudioPlayerPluginDependencies
    }
}
