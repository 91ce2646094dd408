/*
 * Track over a uri known up front. The factory picks UriLoader for a non-null uri and NullLoader
 * for null, so load() either restores that uri or clears it.
 */
package com.yandex.messaging.audio

import android.net.Uri

class UriTrack private constructor(loader: TrackLoader, seekTo: Long, duration: Long) :
    BaseAudioTrack(
        loader,
        seekTo,
        duration
    ) {
    override fun equals(other: Any?): Boolean {
        if (other !is UriTrack) return false
        // Equality and the hash code depend on the current uri, so both change whenever the uri
        // changes.
        return uri == other.uri
    }

    override fun hashCode(): Int {
        return uri?.hashCode() ?: 0
    }

    companion object {
        fun create(
            uri: Uri?,
            seekTo: Long,
            duration: Long
        ): UriTrack {
            val loader =
                if (uri != null) {
                    UriLoader(uri)
                } else {
                    NullLoader
                }
            return UriTrack(loader, seekTo, duration)
        }
    }
}
