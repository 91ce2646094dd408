/*
 * Receives a created track id, or an error with optional track id.
 */
package com.yandex.passport.data.network.core

internal interface TrackCallback {
    fun onTrackCreated(trackId: String)
    fun onTrackError(error: String, trackId: String?)
}
