/*
 * Implements every Metrica method as a no-op returning Unit. Events, errors, profile attributes
 * and environment values are all dropped, and nothing is stored.
 */
package com.yandex.quark.analytics.impl

import com.yandex.quark.analytics.Event
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.analytics.profile.ProfileAttribute

/** Reports nothing: used when the client turns analytics off. */
class NullMetrica : Metrica {
    override fun sendEvent(event: Event) = Unit
    override fun sendError(event: Event) = Unit
    /**
     * The throwable is ignored as well; it is neither logged nor rethrown.
     */
    override fun sendError(event: Event, ex: Throwable) = Unit
    override fun sendUserProfileAttribute(attribute: ProfileAttribute) = Unit
    override fun sendUserProfileAttributes(attributes: List<ProfileAttribute>) = Unit
    override fun putEnvironmentValue(key: String, value: String) = Unit
    override fun removeEnvironmentValue(key: String) = Unit
}
