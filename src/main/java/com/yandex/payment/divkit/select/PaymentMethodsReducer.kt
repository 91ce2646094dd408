/*
 * Turns payment methods info plus a bank LoadState into a PaymentMethodsSnapshot by reordering or
 * trimming the method list and setting the updated, finished and selected-option values. The
 * branch taken depends first on whether any method is selectable, then on the load state. Most
 * branches report an analytics event. With a selectable method, the Content and Failure cases also
 * apply the bank balance to the model.
 */
package com.yandex.payment.divkit.select

import androidx.lifecycle.viewModelScope
import com.yandex.xplat.payment.sdk.PaymentAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ApiTechnicalException
import unnamed.BankMoney
import unnamed.LoadState
import unnamed.LoadState.Content
import unnamed.LoadState.Failure
import unnamed.LoadState.Idle
import unnamed.LoadState.Rejected
import unnamed.PaymentMethodsInfo
import unnamed.isSelectable
import unnamed.isYandexBank

internal class PaymentMethodsReducer(
    private val model: DKSelectViewModel,
    private val scope: CoroutineScope
) {

    fun reduce(info: PaymentMethodsInfo, state: LoadState): PaymentMethodsSnapshot {
        val paymentMethods = info.paymentMethods.toMutableList()
        var updated = false
        var finished = false
        var selectedOption: BankMoney? = null

        // try found selectable method
        val selectableMethod = paymentMethods.firstOrNull { it.isSelectable() }
        val containsSelectableMethod = selectableMethod != null
        // Without a selectable method, every branch yields no selected method, and the list stays
        // as given.
        val selected = if (!containsSelectableMethod) {
            when (state) {
                Idle -> {
                    model.eventReporter.report(PaymentAnalytics.events.bankIdle())
                    updated = true
                }
                is Content -> {
                    // Runs asynchronously in the view model's scope and raises the resolvable
                    // error only if the payment has not finished by then.
                    model.viewModelScope.launch {
                        if (!model.isPaymentFinished()) {
                            val logMessage = "paymentMethods list doesn't contain selectable elements"
                            model.errorHandler.handleErrorResolvable(
                                ApiTechnicalException(logMessage)
                            )
                        }
                    }
                }
                is Failure -> {
                    model.eventReporter.report(PaymentAnalytics.events.bankFailureWithoutSelectable())
                    // The failure still carries content, which becomes the selected option even
                    // though no method is selected.
                    selectedOption = state.content
                }
                is Rejected -> {
                    model.eventReporter.report(PaymentAnalytics.events.bankRejectedWithoutSelectable(state.reason))
                }
            }
            null
        } else {
            when (state) {
                is Content -> {
                    // All selectable methods are removed and only the first is put back at the
                    // front, so [A*, B, C*] becomes [A*, B]; finished tells the collector to
                    // select index 0.
                    paymentMethods.removeAll { it.isSelectable() }
                    finished = true
                    selectedOption = state.content
                    model.applyBankBalance(state.content)
                    selectableMethod
                }
                is Failure -> {
                    // Only Yandex bank methods are removed here, and then the first selectable
                    // method is prepended.
                    paymentMethods.removeAll { it.isYandexBank() }
                    model.eventReporter.report(PaymentAnalytics.events.bankFailure())
                    selectedOption = state.content
                    model.applyBankBalance(state.content)
                    selectableMethod
                }
                is Rejected -> {
                    model.eventReporter.report(PaymentAnalytics.events.bankRejected(state.reason))
                    // Rejected leaves the list unchanged, with nothing prepended.
                    null
                }
                Idle -> {
                    // Selectable methods are dropped with nothing prepended, and updated is set
                    // for the options factory.
                    paymentMethods.removeAll { it.isSelectable() }
                    model.eventReporter.report(PaymentAnalytics.events.bankIdle())
                    updated = true
                    null
                }
            }
        }
        return PaymentMethodsSnapshot(
            selected?.let { listOf(it) + paymentMethods } ?: paymentMethods, updated,
            selectedOption, info, finished
        )
    }
}
