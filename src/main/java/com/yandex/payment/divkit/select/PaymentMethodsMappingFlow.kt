/*
 * Adapts a snapshot flow into a state flow: each collect call wraps the downstream collector in a
 * new PaymentMethodsMappingCollector, so mapping happens only while collecting.
 */
package com.yandex.payment.divkit.select

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentMethodsMappingFlow(
    private val source: Flow<PaymentMethodsSnapshot>,
    private val model: DKSelectViewModel
) : Flow<PaymentMethodsState> {

    override suspend fun collect(collector: FlowCollector<PaymentMethodsState>) {
        source.collect(PaymentMethodsMappingCollector(collector, model))
    }
}
