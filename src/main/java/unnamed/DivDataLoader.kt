/*
 * Suspending contract that loads DivData, given a parsing environment and a payment-context flag.
 */
package unnamed

import com.yandex.div2.DivData

internal interface DivDataLoader {

    suspend fun loadDivData(isPaymentContext: Boolean, parsingEnvironment: DivParsingEnvironment): DivData
}
