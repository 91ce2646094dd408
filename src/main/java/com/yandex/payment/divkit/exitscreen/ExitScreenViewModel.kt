/*
 * Fetches a div layout for an exit screen and publishes it on a shared flow for the UI to collect,
 * tagged with whether it is in a payment context. loadExitScreen stores that flag, then launches a
 * coroutine in the view model scope that fetches the layout and emits it with the flag as an
 * extra. Parsing errors go to the event reporter.
 */
package com.yandex.payment.divkit.exitscreen

import com.yandex.div2.DivData
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.FetchExitScreenUseCase
import unnamed.DivParsingEnvironment
import unnamed.PaymentEventReporter
import unnamed.ExitScreenData
import kotlinx.coroutines.launch

class ExitScreenViewModel(
    private val fetchExitScreenUseCase: FetchExitScreenUseCase,
    private val eventReporter: PaymentEventReporter
) : ViewModel() {

    private var paymentContext: Boolean = false

    private val errorHandler = DivParsingEnvironment(::reportError)

    /**
     * Replay of 1 hands the latest screen to collectors that subscribe after it was emitted.
     */
    private val divDataFlowSink = MutableSharedFlow<ExitScreenData>(
        replay = 1,
        extraBufferCapacity = 1
    )

    val divDataFlow: Flow<ExitScreenData>
        get() = divDataFlowSink

    fun loadExitScreen(isPaymentContext: Boolean) {
        // Set before loading, because both the fetch and the emitted extra read this field.
        paymentContext = isPaymentContext
        loadAndShowDivJson()
    }

    private suspend fun emitDivData(divData: DivData) {
        val extras = listOf(
            Pair("exit_screen_is_payment", paymentContext.toString())
        )
        divDataFlowSink.emit(ExitScreenData(divData, extras))
    }

    private fun loadAndShowDivJson() {
        viewModelScope.launch {
            val divData = fetchExitScreenUseCase.loadDivData(
                isPaymentContext = paymentContext,
                parsingEnvironment = errorHandler
            )
            emitDivData(divData)
        }
    }

    private fun reportError(exception: Exception) {
        eventReporter.report(
            PaymentAnalyticsProvider.events.errorOccurred(
                exception.message ?: exception.toString()
            )
        )
    }
}
