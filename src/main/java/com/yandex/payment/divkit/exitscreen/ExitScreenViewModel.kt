package com.yandex.payment.divkit.exitscreen

import com.yandex.div2.DivData
import com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider
import kotlinx.coroutines.flow.Flow
import unnamed.DivDataLoader
import unnamed.DivParsingEnvironment
import unnamed.EventReporter
import unnamed.ExitScreenData
import unnamed.Navigation
import unnamed.PairFactory
import unnamed.SharedFlowFactory
import kotlinx.coroutines.launch
import unnamed.viewModelScope

class ExitScreenViewModel(
    private val fetchExitScreenUseCase: DivDataLoader,
    private val eventReporter: EventReporter
) : Navigation() {

    private var paymentContext: Boolean = false

    private val errorHandler = DivParsingEnvironment(::reportError)

    private val divDataFlowSink = SharedFlowFactory<ExitScreenData>(
        replay = 1,
        extraBufferCapacity = 1
    )

    val divDataFlow: Flow<ExitScreenData>
        get() = divDataFlowSink

    fun loadExitScreen(isPaymentContext: Boolean) {
        // Set this before loading, because both the load request and the emitted extras read this
        // field rather than the argument.
        paymentContext = isPaymentContext
        loadAndShowDivJson()
    }

    private suspend fun emitDivData(divData: DivData) {
        // paymentContext is read at emit time, so if loadExitScreen is called again before this
        // load finishes, the newer flag is sent with this data.
        val extras = listOf(
            PairFactory("exit_screen_is_payment", paymentContext.toString())
        )
        divDataFlowSink.emit(ExitScreenData(divData, extras))
    }

    private fun loadAndShowDivJson() {
        viewModelScope.launch {
            val divData = fetchExitScreenUseCase.loadDivData(
                isPayment = paymentContext,
                errorCollector = errorHandler
            )
            emitDivData(divData)
        }
    }

    private fun reportError(exception: Exception) {
        // An exception without a message falls back to toString, so the reported error still
        // carries text.
        eventReporter.report(
            PaymentAnalyticsProvider.events().errorOccurred(
                exception.message ?: exception.toString()
            )
        )
    }
}
