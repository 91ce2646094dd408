/*
 * Contract for loading exit-screen DivData for a payment or non-payment context.
 */
package unnamed

import com.yandex.div2.DivData

interface FetchExitScreenUseCase {
    suspend fun loadDivData(
        isPaymentContext: Boolean,
        parsingEnvironment: DivParsingEnvironment
    ): DivData
}
