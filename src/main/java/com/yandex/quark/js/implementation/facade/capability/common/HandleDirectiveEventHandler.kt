/*
 * Turns a handle-directive event from the page into an action. The payload's data becomes a JSON
 * or binary directive payload, asProtoDirective converts the directive to a proto, the TDirective
 * adapter encodes it, and the executor set through setInternalActionExecutor runs it. A failure at
 * any step ends in a log line, not in a returned error.
 */
package com.yandex.quark.js.implementation.facade.capability.common

import com.yandex.quark.alice.actions.Action
import com.yandex.quark.analytics.DefaultEvent
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.capability.Directive
import com.yandex.quark.capability.DirectiveName
import com.yandex.quark.capability.DirectivePayload
import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutor
import com.yandex.quark.contracts.internal.alice.action.InternalActionExecutorConsumer
import com.yandex.quark.js.event.Event
import com.yandex.quark.js.event.EventHandler
import com.yandex.quark.logger.Logger
import com.yandex.quark.platform.utils.directive.asProtoDirective
import com.yandex.quark.platform.utils.json.JsonConverter
import com.yandex.quark.utils.Result
import ru.yandex.alice.protos.api.alicekit.directives.platform.utils.TDirective

/**
 * Carries out a directive the web page hands to the native side: the directive is packed as a
 * proto directive and run as an action by the internal action executor. Directives that come
 * before an executor is set are dropped and reported.
 */
internal class HandleDirectiveEventHandler(
    private val logger: Logger,
    private val metrica: Metrica,
    private val jsonConverter: JsonConverter,
) : EventHandler, InternalActionExecutorConsumer {

    /**
     * Volatile so that an executor set through setInternalActionExecutor is seen by handle calls
     * on other threads; it stays null until then.
     */
    @Volatile
    private var executor: InternalActionExecutor? = null

    override fun setInternalActionExecutor(executor: InternalActionExecutor) {
        this.executor = executor
    }

    override fun <T> isApplicable(event: Event<T>): Boolean = event is Event.HandleDirectiveEvent

    override suspend fun <T> handle(event: Event<T>) {
        // This unchecked cast is valid only because callers pass handle only events for which
        // isApplicable returned true.
        val payload = (event as Event.HandleDirectiveEvent).payload
        val data = payload.directiveData
        // JSON is used when the page sent both representations. With neither, the elvis returns
        // the result of logger.warn, and nothing is reported to metrica.
        val directivePayload = data.jsonRepresentation?.let { DirectivePayload.Json(it) }
            ?: data.binaryRepresentation?.let { DirectivePayload.Binary(it) }
            ?: return logger.warn(TAG, "Directive ${payload.directiveName} has no data")
        // The executor is read once into a local, so the call below uses the same instance even if
        // the field is replaced. A missing executor is both logged and sent as a metrica error
        // named DROPPED_EVENT, with the directive name as its value.
        val executor = executor ?: run {
            logger.warn(TAG, "Directive ${payload.directiveName} dropped: no action executor")
            metrica.sendError(DefaultEvent(DROPPED_EVENT, payload.directiveName))
            return
        }
        val directive = Directive(DirectiveName(payload.directiveName), directivePayload)
        when (val proto = directive.asProtoDirective(jsonConverter)) {
            is Result.Success -> {
                // The proto is encoded to bytes for a BinaryAction. A failed action is only
                // logged, and a success produces no output.
                val result = executor.executeAction(Action.BinaryAction(TDirective.ADAPTER.encode(proto.obj)))
                if (result is Result.Failure) {
                    logger.error(TAG, "Directive ${payload.directiveName} failed: ${result.error.message}")
                }
            }
            is Result.Failure -> logger.error(TAG, "Directive ${payload.directiveName} can't be packed: ${proto.error.message}")
        }
    }

    private companion object {
        const val TAG = "HandleDirectiveEvent"
        const val DROPPED_EVENT = "QuarkJs.Directive.Dropped"
    }
}
