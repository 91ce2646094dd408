package com.yandex.payment.divkit.select

import unnamed.CollectableFlow
import unnamed.Emitter

internal class PaymentMethodsMappingFlow(
    private val source: CollectableFlow<PaymentMethodsSnapshot>,
    private val model: DKSelectViewModel
) : CollectableFlow<PaymentMethodsState> {

    /**
     * Each upstream snapshot is mapped and forwarded. Collection lasts as long as the source's.
     */
    override suspend fun collect(collector: Emitter<PaymentMethodsState>) {
        source.collect(PaymentMethodsMappingCollector(collector, model))
    }
}
