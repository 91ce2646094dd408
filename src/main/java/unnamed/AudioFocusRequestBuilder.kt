/*
 * Builds an AudioFocusRequest from a focus mode and an audio usage and content type. The two ints
 * are wrapped in AudioAttributes, and the given listener is attached to receive focus changes.
 */
package unnamed

import android.annotation.SuppressLint
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

class AudioFocusRequestBuilder {
    /**
     * AudioFocusRequest and its Builder exist only from API 26, and the lint check is suppressed,
     * so callers must check the SDK level before calling this.
     */
    @SuppressLint("NewApi")
    fun buildAudioFocusRequest(
        audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener,
        focusMode: Int,
        audioAttributeUsageType: Int,
        audioAttributeContentType: Int
    ): AudioFocusRequest {
        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(audioAttributeUsageType)
            .setContentType(audioAttributeContentType)
            .build()
        return AudioFocusRequest
            .Builder(focusMode)
            .setAudioAttributes(audioAttributes)
            .setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener(audioFocusChangeListener)
            .build()
    }
}
