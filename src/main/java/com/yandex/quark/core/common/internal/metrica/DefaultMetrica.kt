/*
 * Adapts the Metrica interface onto a MetricaReporter and a MetricaProfileReporter, both built
 * from factories in the supplied args with one shared API key. Errors, events and app environment
 * values go to the reporter, and profile attributes go to the profile reporter.
 */
package com.yandex.quark.core.common.internal.metrica

import com.yandex.quark.analytics.Event
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.analytics.PropsEvent
import com.yandex.quark.analytics.profile.ProfileAttribute
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.metrica.MetricaProfileReporter
import com.yandex.quark.metrica.MetricaReporter
import com.yandex.quark.metrica.impl.DefaultMetricaArgs

@InternalApi
internal class DefaultMetrica(
    private val args: DefaultMetricaArgs,
) : Metrica {
    /**
     * Both reporters are lazy, so a factory runs only when its reporter is first used, and then
     * only once per instance.
     */
    private val reporter: MetricaReporter by lazy { args.reporterFactory.create(API_KEY) }
    private val profileReporter: MetricaProfileReporter by lazy {
        args.profileReporterFactory.createProfileReporter(API_KEY)
    }

    override fun sendError(event: Event) {
        reporter.reportError(event.name, event.body)
    }

    override fun sendError(event: Event, ex: Throwable) {
        reporter.reportError(event.name, event.body, ex)
    }

    override fun putEnvironmentValue(key: String, value: String) {
        reporter.putAppEnvironmentValue(key, value)
    }

    override fun removeEnvironmentValue(key: String) {
        // Removal is expressed by putting null as the value for the key.
        reporter.putAppEnvironmentValue(key, null)
    }

    override fun sendEvent(event: Event) {
        // A PropsEvent sends its properties map as the event attributes, while any other event
        // sends its body.
        when (event) {
            is PropsEvent -> reporter.reportEvent(
                eventName = event.name,
                attributes = event.properties as Map<String?, Any?>,
            )
            else -> reporter.reportEvent(
                eventName = event.name,
                attributes = event.body,
            )
        }
    }

    override fun sendUserProfileAttribute(attribute: ProfileAttribute) {
        profileReporter.reportProfileAttribute(attribute)
    }

    override fun sendUserProfileAttributes(attributes: List<ProfileAttribute>) {
        // The whole list goes to the profile reporter in a single call rather than one call per
        // attribute.
        profileReporter.reportProfileAttributes(attributes)
    }

    private companion object {
        private const val API_KEY = "<METRICA_API_KEY>"
    }
}
