package com.yandex.messaging.internal

import unnamed.Subscription

/** Tells the subscriber each compatibility status the messenger's backend reports for this app. */
interface BackendCompatibilityObservable {
    fun subscribe(listener: (BackendCompatibilityStatus) -> Unit): Subscription
}
