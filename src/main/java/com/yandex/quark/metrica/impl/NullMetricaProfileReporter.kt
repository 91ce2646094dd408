/*
 * Profile reporter that ignores every attribute, single or listed, so profile reporting can be
 * switched off without callers changing.
 */
package com.yandex.quark.metrica.impl

import com.yandex.quark.analytics.profile.ProfileAttribute
import com.yandex.quark.metrica.MetricaProfileReporter

internal class NullMetricaProfileReporter : MetricaProfileReporter {
    override fun reportProfileAttribute(attribute: ProfileAttribute) = Unit
    override fun reportProfileAttributes(attributes: List<ProfileAttribute>) = Unit
}
