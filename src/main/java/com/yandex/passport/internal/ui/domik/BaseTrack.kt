package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.properties.LoginProperties

/**
 * What a sign-in or registration flow has gathered so far: the caller's properties, the backend's
 * track id, and the login, password and phone the user gave.
 */
abstract class BaseTrack(
    open val loginProperties: LoginProperties,
    open val trackId: String?,
    open val login: String?,
    open val password: String?,
    open val phoneNumber: String?,
) {
    abstract val environment: Environment

    /** The same flow's data as a sign-in track. */
    abstract fun toAuthTrack(): AuthTrack
}
