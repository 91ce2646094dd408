package unnamed

import com.yandex.xplat.eventus.common.EventusEvent

/**
 * Where the SDK's analytics events go. traceExecution reports the event now and its success or
 * error once the promise settles, and hands the promise back.
 */
interface PaymentEventReporter {
    fun trackEvent(event: EventusEvent)

    /** The name most of the SDK's screens report under. */
    fun report(event: EventusEvent) = trackEvent(event)
    fun <T> traceExecution(event: EventusEvent, promise: Promise<T>): Promise<T>

    /** The name the binding and billing services trace their calls under. */
    fun <T> track(event: EventusEvent, promise: Promise<T>): Promise<T> = traceExecution(event, promise)
}
