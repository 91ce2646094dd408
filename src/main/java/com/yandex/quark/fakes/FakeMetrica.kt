/*
 * Analytics sink that drops everything: events, errors with or without a throwable, profile
 * attributes and environment values are neither sent nor recorded, so a test cannot assert on
 * them. Base is a concrete instance, and a test that needs to observe events can subclass and
 * override single methods.
 */
package com.yandex.quark.fakes

import com.yandex.quark.analytics.Event
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.analytics.profile.ProfileAttribute

abstract class FakeMetrica : Metrica {
    override fun sendEvent(event: Event) {
    }

    override fun sendUserProfileAttribute(attribute: ProfileAttribute) {
    }

    override fun sendUserProfileAttributes(attributes: List<ProfileAttribute>) {
    }

    override fun sendError(event: Event) {
    }

    override fun sendError(event: Event, ex: Throwable) {
    }

    override fun putEnvironmentValue(key: String, value: String) {
    }

    override fun removeEnvironmentValue(key: String) {
    }

    class Base : FakeMetrica()
}
