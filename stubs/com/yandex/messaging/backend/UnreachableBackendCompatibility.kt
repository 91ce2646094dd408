package com.yandex.messaging.backend

import com.yandex.messaging.internal.BackendCompatibilityObservable
import com.yandex.messaging.internal.BackendCompatibilityStatus
import unnamed.Subscription

/**
 * Stand-in for the messenger backend's compatibility report, an outside server that can't be had
 * here (the first commit gives no path or format for it). As from an unreachable server, no status
 * ever arrives: subscribers are kept until they close and never hear one.
 */
class UnreachableBackendCompatibility : BackendCompatibilityObservable {
    private val listeners = LinkedHashSet<(BackendCompatibilityStatus) -> Unit>()

    override fun subscribe(listener: (BackendCompatibilityStatus) -> Unit): Subscription {
        listeners.add(listener)
        return Subscription { listeners.remove(listener) }
    }
}
