package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.properties.LoginProperties

/**
 * A registration flow's track: what the flow has gathered (the caller's properties, the backend's
 * track id, the login, password and phone the user gave) and where the registration started.
 */
class RegTrack(
    override val loginProperties: LoginProperties,
    override val trackId: String?,
    override val login: String?,
    override val password: String?,
    override val phoneNumber: String?,
    val origin: RegOrigin,
) : BaseTrack(loginProperties, trackId, login, password, phoneNumber) {

    /** The environment the caller's filter names first. */
    override val environment: Environment
        get() = Environment.from(loginProperties.getFilter().primaryEnvironment)

    override fun toAuthTrack(): AuthTrack = AuthTrack(loginProperties, trackId, login, password, phoneNumber)

    /**
     * Where a registration started, as the flow's reporter sends it (`reg_origin`) and saves it, and
     * whether it started as a registration (the name screen tells so). No file of the first commit
     * names a constant, so none is listed.
     */
    enum class RegOrigin(val analyticsName: String, val isRegistration: Boolean)
}
