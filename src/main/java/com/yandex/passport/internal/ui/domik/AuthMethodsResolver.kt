package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.network.response.AuthMethod

/**
 * Reads the sign-in methods the backend offered for the track's account.
 */
class AuthMethodsResolver(private val track: AuthTrack) {

    fun isSupported(method: AuthMethod): Boolean = method in track.authMethods

    /** The first social sign-in offered, if any. */
    fun socialMethod(): AuthMethod? = track.authMethods.firstOrNull { it.isSocial }

    fun hasNoMethods(): Boolean = track.authMethods.isEmpty()
}
