package com.yandex.quark.analytics

import com.yandex.quark.analytics.profile.ProfileAttribute

/** Where the SDK reports its analytics events, errors and user profile attributes. */
interface Metrica {
    fun sendEvent(event: Event)
    fun sendError(event: Event)
    fun sendError(event: Event, ex: Throwable)
    fun sendUserProfileAttribute(attribute: ProfileAttribute)
    fun sendUserProfileAttributes(attributes: List<ProfileAttribute>)
    fun putEnvironmentValue(key: String, value: String)
    fun removeEnvironmentValue(key: String)
}
