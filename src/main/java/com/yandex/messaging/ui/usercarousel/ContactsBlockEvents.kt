/*
 * Reports a "contacts block shown" analytics event in one of three ways that share one sendEvent
 * helper: host name only, host name plus carousel position, or nothing at all. Callers pick a
 * subclass and call reportShown with a host string and an index.
 */
package com.yandex.messaging.ui.usercarousel

import unnamed.MessengerAnalytics

sealed class ContactsBlockEvents(
    private val analytics: MessengerAnalytics
) {
    abstract fun reportShown(carouselIndex: Int, host: String)

    protected fun sendEvent(params: Map<String, Any>) {
        analytics.reportEvent("contacts block shown", params)
    }

    class SourceOnlyEvents(analytics: MessengerAnalytics) : ContactsBlockEvents(analytics) {
        override fun reportShown(carouselIndex: Int, host: String) {
            sendEvent(mapOf("source" to host))
        }
    }

    class ChatlistPositionEvents(analytics: MessengerAnalytics) : ContactsBlockEvents(analytics) {
        override fun reportShown(carouselIndex: Int, host: String) {
            // A negative index drops the event, so only indices of zero or more reach analytics.
            // For example, -1 sends nothing and 0 sends position 0.
            if (carouselIndex < 0) {
                return
            }
            sendEvent(
                mapOf(
                    "source" to host,
                    "chatlist position" to carouselIndex
                )
            )
        }
    }

    class NoOpEvents(analytics: MessengerAnalytics) : ContactsBlockEvents(analytics) {
        override fun reportShown(carouselIndex: Int, host: String) {
            // No-op
        }
    }
}
