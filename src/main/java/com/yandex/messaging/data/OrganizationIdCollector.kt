/*
 * Answers each change signal by passing the store's current organization id, or the default, to
 * the listener.
 */
package com.yandex.messaging.data

import kotlinx.coroutines.flow.FlowCollector
import java.util.function.Consumer as ValueConsumer

internal class OrganizationIdCollector(
    private val listener: ValueConsumer<Long>,
    private val store: SdkPreferenceStore,
) : FlowCollector<Unit> {

    private fun emitCurrentOrganization() {
        listener.accept(store.getCurrentOrganizationIdOrDefault())
    }

    /**
     * The signal holds no value, so the id is read again each time.
     */
    override suspend fun emit(organizationIdChanged: Unit) {
        emitCurrentOrganization()
    }
}
