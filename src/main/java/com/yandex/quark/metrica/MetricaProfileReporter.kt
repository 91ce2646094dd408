package com.yandex.quark.metrica

import com.yandex.quark.analytics.profile.ProfileAttribute

/** Reports user profile attributes to analytics. */
interface MetricaProfileReporter {
    fun reportProfileAttribute(attribute: ProfileAttribute)
    fun reportProfileAttributes(attributes: List<ProfileAttribute>)
}
