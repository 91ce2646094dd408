package com.yandex.messaging.ui.usercarousel

import android.view.View
import unnamed.MessengerAnalytics
import unnamed.Subscription

/**
 * Reports the carousel being shown: the block (through its [ContactsBlockEvents], with no chat
 * list position) and each user's card, once per time its view comes on screen while subscribed.
 */
class UserCarouselReporter(
    private val analytics: MessengerAnalytics,
    private val blockEvents: ContactsBlockEvents
) {

    fun subscribe(view: View, host: UserCarouselHost): Subscription =
        onShown(view) { blockEvents.reportShown(-1, host.hostName) }

    fun trackExposure(view: View, guid: String, host: UserCarouselHost): Subscription =
        onShown(view) {
            // The event's name is chosen here: the first commit names only the block's event.
            analytics.reportEvent("contacts block item shown", mapOf("source" to host.hostName, "guid" to guid))
        }

    private fun onShown(view: View, report: () -> Unit): Subscription {
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = report()

            override fun onViewDetachedFromWindow(v: View) = Unit
        }
        if (view.isAttachedToWindow) {
            report()
        }
        view.addOnAttachStateChangeListener(listener)
        return Subscription { view.removeOnAttachStateChangeListener(listener) }
    }
}
