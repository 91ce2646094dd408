package com.yandex.passport.internal.link_auth

import com.yandex.passport.internal.entities.Uid

/**
 * A QR sign-in link the backend opened for the account [uid]: the [url] to show as a QR code, its
 * [secret], the [trackId] the sign-in runs on, how long it lives ([ttl], seconds), the backend's
 * [status] and, where it gave one, a [token].
 */
data class QrLink(
    val uid: Uid,
    val url: String,
    val secret: String,
    val trackId: String,
    val ttl: Long,
    val status: String,
    val token: String?,
)
