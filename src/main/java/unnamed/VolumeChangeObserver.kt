/*
 * A ContentObserver that sends the music-stream volume to a Flutter event sink as a fraction of
 * its maximum, and only when the level changes.
 */
package unnamed

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import io.flutter.plugin.common.EventChannel

internal class VolumeChangeObserver(handler: Handler, private val eventSink: EventChannel.EventSink,
                                    private val audioManager: AudioManager?) : ContentObserver(handler) {

    /**
     * Without an AudioManager, the maximum falls back to 1.0, so the division at 491 never divides
     * by zero.
     */
    private val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.toDouble() ?: 1.0
    private var lastVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?.toDouble() ?: 0.0

    init {
        // The sink is given an error once, at construction. After that, changes report volume 0.
        audioManager ?: eventSink.error("system_volume/event_channel/error", "AudioManager is null", null)
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)

        val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?.toDouble() ?: 0.0
        // Repeated notifications at the same level send nothing. For example, moving from 4 to 5
        // with a maximum of 15 sends about 0.333.
        if (currentVolume != lastVolume) {
            lastVolume = currentVolume
            val normalizedVolume = currentVolume / maxVolume
            eventSink.success(normalizedVolume)
        }
    }
}
