/*
 * Maps each PaymentMethodsSnapshot from an upstream flow into a PaymentMethodsState and passes it
 * to the downstream collector. For each snapshot it pushes the method list to the div view, works
 * out the bank balance option, and builds PaymentOptions together with the payment settings. It
 * then runs those options through the model's div-state update and emits the result.
 */
package com.yandex.payment.divkit.select

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.utils.YandexBankUtils
import com.yandex.payment.sdk.core.utils.selectedIndexOf
import com.yandex.xplat.payment.sdk.PaymentAnalytics
import com.yandex.xplat.payment.sdk.PaymentOptionNameForAnalytics
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PaymentOptionsFactory

internal class PaymentMethodsMappingCollector(
    private val collector: FlowCollector<PaymentMethodsState>,
    private val model: DKSelectViewModel
) : FlowCollector<PaymentMethodsSnapshot> {

    override suspend fun emit(value: PaymentMethodsSnapshot) {
        // New-card entries are dropped only from the view's option list; PaymentOptionsFactory
        // below still receives the unfiltered value.paymentMethods.
        val methods = value.paymentMethods.filterNot { it is PaymentMethod.NewCard }
        if (methods.isNotEmpty()) {
            model.divView?.setOptions(methods)

            // The reducer sets finished only in its Content case, which puts the selectable method
            // first, so index 0 is selected and the choice is reported as the Yandex bank option.
            if (value.finished) {
                model.eventReporter.report(
                    PaymentAnalytics.events.paymentOptionSelected(PaymentOptionNameForAnalytics.YANDEX_BANK, false)
                )
                model.divView?.setSelectedIndex(0)
            }
        }

        // When the bank is available but the snapshot carries no option, the balance is fetched
        // here; a null or failed result leaves the option null.
        val selectedOption = if (model.isYandexBankAvailable && value.selectedOption == null) {
            val result = YandexBankUtils.getBalance()
            if (result != null && result.isSuccess) result.getOrNull() else null
        } else {
            value.selectedOption
        }

        val process = model.paymentProcess
        val settings = process?.getPaymentSettings()
        val total: String? = settings?.total
        val currency: String? = settings?.currency

        val index = model.divView?.selectedId.selectedIndexOf()
        // Without bank availability the option is discarded, even if the snapshot carried one, for
        // example from a Failure state.
        val option = if (model.isYandexBankAvailable) selectedOption else null
        val paymentOptions = PaymentOptionsFactory.create(
            value.paymentMethods,
            model.resourceProvider,
            index,
            value.updated,
            total,
            currency,
            option,
            model.isBankPromoted,
            model.bankLabel,
            model.eventReporter
        )

        val mutateOptions = model.updateDivState(paymentOptions)
        val state = PaymentMethodsState(mutateOptions, value)

        collector.emit(state)
    }
}
