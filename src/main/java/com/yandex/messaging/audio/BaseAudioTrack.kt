/*
 * Holds the state shared by all track kinds: load() passes the track to its loader, which assigns
 * uri, and the uri setter then notifies the single registered callback.
 */
package com.yandex.messaging.audio

import android.net.Uri

sealed class BaseAudioTrack(
    private val loader: TrackLoader?,
    seekTo: Long = 0,
    override val duration: Long = 0
) : AudioTrack {
    override var uri: Uri? = null
        set(value) {
            // Assigning an equal uri again does not fire the callback.
            if (field != value) {
                field = value
                callback(value)
            }
        }
    override var position: Long = seekTo
        set(value) {
            // Clamped to 0..duration, so a track with duration 0 always stores 0.
            field = value.coerceIn(0..duration)
        }
    private var callback: (Uri?) -> Unit = { /* do nothing */ }

    override fun clearCallback() {
        this.callback = { /* do nothing */ }
    }

    override fun hasUri() = uri != null && uri != Uri.EMPTY

    override fun setCallback(callback: (Uri?) -> Unit) {
        this.callback = callback
    }

    override fun load() {
        loader?.loadInto(this)
    }
}
