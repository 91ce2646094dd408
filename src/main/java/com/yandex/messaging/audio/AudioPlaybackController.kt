/*
 * Declares a playback controller contract whose nested builder produces controller instances.
 */
package com.yandex.messaging.audio

interface AudioPlaybackController {
    interface AudioPlaybackControllerBuilder {
        fun build(): AudioPlaybackController
    }
}
