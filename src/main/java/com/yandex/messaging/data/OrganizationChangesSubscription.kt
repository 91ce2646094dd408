/*
 * Keeps a collector running in the given scope that passes each later change of the stored
 * organization id to the listener.
 */
package com.yandex.messaging.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Subscription
import java.util.function.Consumer as ValueConsumer

internal class OrganizationChangesSubscription(
    scope: CoroutineScope,
    store: SdkPreferenceStore,
    listener: ValueConsumer<Long>,
) : Subscription {
    private val job: Job = scope.launch {
        store.keyChangeFlow("user_current_org_id").collect(OrganizationIdCollector(listener, store))
    }

    override fun close() {
        // Stops the collection, which also unregisters the preference listener.
        job.cancel()
    }
}
