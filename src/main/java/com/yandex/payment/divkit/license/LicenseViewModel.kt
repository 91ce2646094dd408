/*
 * Loads license div data through the fetch use case and publishes it, with the current theme flag,
 * as LicenseState on a shared flow. The div loader sends parsing errors to onDivJsonError, which
 * turns them into analytics error events. Each setLightTheme call launches a new load in
 * viewModelScope, so pending loads end when the view model is cleared.
 */
package com.yandex.payment.divkit.license

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.div2.DivData
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.DivParsingEnvironment
import unnamed.PaymentEventReporter
import unnamed.FetchLicenseUseCase
import unnamed.LicenseState

class LicenseViewModel(
        private val fetchLicenseUseCase: FetchLicenseUseCase,
        private val eventReporter: PaymentEventReporter,
) : ViewModel() {

    private val divJsonLoader = DivParsingEnvironment({ onDivJsonError(it) })
    private var isLightTheme = true

    /**
     * Replay of 1 hands the latest state to late collectors, and one extra buffer slot lets emit
     * continue without waiting for a slow collector.
     */
    private val stateFlow = MutableSharedFlow<LicenseState>(1, 1)
    val state: Flow<LicenseState>
        get() = stateFlow

    fun setLightTheme(isLightTheme: Boolean) {
        loadAndShowDivJson()
        this.isLightTheme = isLightTheme
    }

    private fun loadAndShowDivJson() {
        viewModelScope.launch {
            val data = fetchLicenseUseCase.load(divJsonLoader)
            emitState(data)
        }
    }

    /**
     * Falls back to toString when the exception has no message, so the reported event always
     * carries some text.
     */
    private fun onDivJsonError(it: Exception) {
        eventReporter.report(
                PaymentAnalyticsProvider.events.errorOccurred(
                        it.message ?: it.toString()
                )
        )
    }

    /**
     * The flag is read at emit time, not launch time, and sent as the string "true" or "false"
     * under the key "isLightTheme".
     */
    private suspend fun emitState(divData: DivData) {
        stateFlow.emit(LicenseState(divData, listOf(
                Pair("isLightTheme", isLightTheme.toString())
        )))
    }
}
