/*
 * Traces promises under analytics events whose names get an xflags_ prefix, so event name a
 * becomes xflags_a.
 */
package com.yandex.xplat.payment.sdk

import unnamed.EventPromiseBridge
import unnamed.Promise

class XFlagsPromiseTracer : EventPromiseBridge {
    override fun <T> attachEventPromise(eventName: String, promise: Promise<T>): Promise<T> {
        return PaymentAnalyticsProvider.createEvent("xflags_$eventName").traceExecution(promise)
    }
}
