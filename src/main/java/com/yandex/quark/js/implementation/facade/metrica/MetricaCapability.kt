/*
 * Offers metrica reporting to the page as a local capability. Its id, source and fixed state
 * describe it, its directive handler turns each supported directive into a metrica event, and
 * registerListener reports the state once. The state is a val built at construction and never
 * replaced, so listeners get no later updates and their handle has nothing to dispose.
 */
package com.yandex.quark.js.implementation.facade.metrica

import com.yandex.quark.analytics.DefaultEvent
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.capability.CapabilityId
import com.yandex.quark.capability.CapabilityListener
import com.yandex.quark.capability.CapabilitySource
import com.yandex.quark.capability.Data
import com.yandex.quark.capability.Directive
import com.yandex.quark.capability.DirectiveHandler
import com.yandex.quark.capability.DirectiveHandlerName
import com.yandex.quark.capability.DirectiveName
import com.yandex.quark.capability.DirectivePayload
import com.yandex.quark.capability.LocalCapability
import com.yandex.quark.capability.RegisterCapabilityListenerError
import com.yandex.quark.logger.Logger
import com.yandex.quark.platform.utils.data.PlatformData
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok
import org.json.JSONObject
import ru.yandex.alice.protos.endpoint.capabilities.js.TCapabilityHolder
import ru.yandex.alice.protos.endpoint.capabilities.js.TMetricaCapability

/**
 * The platform capability through which the web page reports analytics: each
 * "send_metrica_event" directive becomes an event of the SDK's metrica (its payload's "name", or
 * the directive name, and the payload as the body).
 */
internal class MetricaCapability(
    private val metrica: Metrica,
    private val logger: Logger,
    jsonConverter: JsonConverter,
) : LocalCapability {

    override val id: CapabilityId = CapabilityId(ID)

    override val source: CapabilitySource = CapabilitySource(SOURCE)

    /**
     * An empty TMetricaCapability inside a TCapabilityHolder, wrapped as PlatformData together
     * with the converter and the holder's proto adapter.
     */
    override val currentState: Data = PlatformData(
        TCapabilityHolder(metricaCapability = TMetricaCapability()),
        jsonConverter,
        TCapabilityHolder.ADAPTER,
    )

    override val directiveHandler: DirectiveHandler = object : DirectiveHandler {
        override val supportedDirectives: Set<DirectiveName> = setOf(SEND_EVENT)
        override val name: DirectiveHandlerName = DirectiveHandlerName("MetricaDirectiveHandler")

        override fun handle(directive: Directive) {
            // The handler also checks the name itself, so a directive routed here despite
            // supportedDirectives is logged and dropped.
            if (directive.name != SEND_EVENT) {
                logger.warn(TAG, "Drop unsupported directive ${directive.name}")
                return
            }
            when (val payload = directive.payload) {
                is DirectivePayload.Json -> {
                    // A payload that is not a JSON object yields null, because runCatching catches
                    // the parse failure; a payload without "name" yields an empty string. Both
                    // cases fall back to "send_metrica_event". For example, {"name":"click"} sends
                    // event "click" and {"x":1} sends "send_metrica_event", each with the raw JSON
                    // as the body.
                    val name = runCatching { JSONObject(payload.data).optString("name") }.getOrNull()
                    metrica.sendEvent(DefaultEvent(name?.takeIf { it.isNotEmpty() } ?: SEND_EVENT.rawValue, payload.data))
                }
                is DirectivePayload.Binary -> logger.warn(TAG, "Binary metrica payload is not supported")
            }
        }
    }

    /**
     * Pushes the current state to the listener at once, within this call, and returns
     * Disposable.Null because there is nothing to unregister.
     */
    override fun registerListener(listener: CapabilityListener): Result<Disposable, RegisterCapabilityListenerError> {
        listener.onStateChanged(currentState)
        return ok(Disposable.Null)
    }

    private companion object {
        const val TAG = "MetricaCapability"
        const val ID = "MetricaCapability"
        const val SOURCE = "Platform"
        val SEND_EVENT = DirectiveName("send_metrica_event")
    }
}
